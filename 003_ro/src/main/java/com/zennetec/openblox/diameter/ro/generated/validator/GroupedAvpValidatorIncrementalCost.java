package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * These are the same calls as AccumulatedCost: ruleMandatory for 447 with bounds 1, 1, then ruleOptional for 429.
 */
public class GroupedAvpValidatorIncrementalCost extends AbstractRuleSet {
    public GroupedAvpValidatorIncrementalCost() {
        super(false);
        ruleMandatory(447, 1, 1);
        ruleOptional(429, 0, 1);
    }
}
