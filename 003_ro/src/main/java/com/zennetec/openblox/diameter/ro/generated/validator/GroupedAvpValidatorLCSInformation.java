package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Six ruleOptional calls, each with bounds 0, 1, including the low codes 1 and 701.
 */
public class GroupedAvpValidatorLCSInformation extends AbstractRuleSet {
    public GroupedAvpValidatorLCSInformation() {
        super(false);
        ruleOptional(1232, 0, 1);
        ruleOptional(1244, 0, 1);
        ruleOptional(1242, 0, 1);
        ruleOptional(1245, 0, 1);
        ruleOptional(1, 0, 1);
        ruleOptional(701, 0, 1);
    }
}
