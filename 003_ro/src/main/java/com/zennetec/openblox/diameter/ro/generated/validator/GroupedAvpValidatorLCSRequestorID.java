package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Two ruleOptional calls, each with bounds 0, 1. 1236 also appears in LCSClientName.
 */
public class GroupedAvpValidatorLCSRequestorID extends AbstractRuleSet {
    public GroupedAvpValidatorLCSRequestorID() {
        super(false);
        ruleOptional(1236, 0, 1);
        ruleOptional(1240, 0, 1);
    }
}
