package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Three ruleOptional calls, each with bounds 0, 1, and none through ruleMandatory.
 */
public class GroupedAvpValidatorAoCInformation extends AbstractRuleSet {
    public GroupedAvpValidatorAoCInformation() {
        super(false);
        ruleOptional(2053, 0, 1);
        ruleOptional(2060, 0, 1);
        ruleOptional(2314, 0, 1);
    }
}
