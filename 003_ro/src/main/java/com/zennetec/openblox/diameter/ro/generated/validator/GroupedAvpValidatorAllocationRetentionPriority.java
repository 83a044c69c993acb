package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * 1046 goes through ruleMandatory with bounds 1, 1; the other two go through ruleOptional with bounds 0, 1.
 */
public class GroupedAvpValidatorAllocationRetentionPriority extends AbstractRuleSet {
    public GroupedAvpValidatorAllocationRetentionPriority() {
        super(false);
        ruleMandatory(1046, 1, 1);
        ruleOptional(1047, 0, 1);
        ruleOptional(1048, 0, 1);
    }
}
