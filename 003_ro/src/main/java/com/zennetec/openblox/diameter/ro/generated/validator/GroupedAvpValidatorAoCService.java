package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Two ruleOptional calls, each with bounds 0, 1, for 2312 and 2313.
 */
public class GroupedAvpValidatorAoCService extends AbstractRuleSet {
    public GroupedAvpValidatorAoCService() {
        super(false);
        ruleOptional(2312, 0, 1);
        ruleOptional(2313, 0, 1);
    }
}
