package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * 447 goes through ruleMandatory with bounds 1, 1; 429 goes through ruleOptional with bounds 0, 1.
 */
public class GroupedAvpValidatorAccumulatedCost extends AbstractRuleSet {
    public GroupedAvpValidatorAccumulatedCost() {
        super(false);
        ruleMandatory(447, 1, 1);
        ruleOptional(429, 0, 1);
    }
}
