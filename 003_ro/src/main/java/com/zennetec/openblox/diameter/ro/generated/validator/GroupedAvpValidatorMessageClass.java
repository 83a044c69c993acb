package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Two ruleOptional calls, each with bounds 0, 1, for 1214 and 1215.
 */
public class GroupedAvpValidatorMessageClass extends AbstractRuleSet {
    public GroupedAvpValidatorMessageClass() {
        super(false);
        ruleOptional(1214, 0, 1);
        ruleOptional(1215, 0, 1);
    }
}
