package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Three ruleOptional calls, each with bounds 0, 1. LCSRequestorID also calls 1236.
 */
public class GroupedAvpValidatorLCSClientName extends AbstractRuleSet {
    public GroupedAvpValidatorLCSClientName() {
        super(false);
        ruleOptional(1236, 0, 1);
        ruleOptional(1238, 0, 1);
        ruleOptional(1237, 0, 1);
    }
}
