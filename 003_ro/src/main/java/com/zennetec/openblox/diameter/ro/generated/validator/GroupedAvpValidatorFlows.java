package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * 518 goes through ruleMandatory with bounds 1, 1; 509 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorFlows extends AbstractRuleSet {
    public GroupedAvpValidatorFlows() {
        super(false);
        ruleMandatory(518, 1, 1);
        ruleOptional(509, 0, Integer.MAX_VALUE);
        ruleOptional(449, 0, 1);
    }
}
