package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * 449 goes through ruleMandatory with bounds 1, 1; 438 and 11 have no upper limit.
 */
public class GroupedAvpValidatorFinalUnitIndication extends AbstractRuleSet {
    public GroupedAvpValidatorFinalUnitIndication() {
        super(false);
        ruleMandatory(449, 1, 1);
        ruleOptional(438, 0, Integer.MAX_VALUE);
        ruleOptional(11, 0, Integer.MAX_VALUE);
        ruleOptional(434, 0, 1);
    }
}
