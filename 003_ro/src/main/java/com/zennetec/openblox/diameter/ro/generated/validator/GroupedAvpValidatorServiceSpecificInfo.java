package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Service-Specific-Info ABNF (AVP 1249) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorServiceSpecificInfo extends AbstractRuleSet {
    public GroupedAvpValidatorServiceSpecificInfo() {
        super(false);
        ruleOptional(863, 0, 1);
        ruleOptional(1257, 0, 1);
    }
}
