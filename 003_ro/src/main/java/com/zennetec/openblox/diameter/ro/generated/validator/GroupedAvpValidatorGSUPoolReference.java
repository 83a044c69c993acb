package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * All three calls go through ruleMandatory with bounds 1, 1, and none through ruleOptional.
 */
public class GroupedAvpValidatorGSUPoolReference extends AbstractRuleSet {
    public GroupedAvpValidatorGSUPoolReference() {
        super(false);
        ruleMandatory(453, 1, 1);
        ruleMandatory(454, 1, 1);
        ruleMandatory(445, 1, 1);
    }
}
