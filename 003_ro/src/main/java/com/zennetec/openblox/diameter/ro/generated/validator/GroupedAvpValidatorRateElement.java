package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Rate-Element ABNF (AVP 2058) in TS 32.299. 454 (CC-Unit-Type) is required, bounds
 * 1, 1; the rest are optional.
 */
public class GroupedAvpValidatorRateElement extends AbstractRuleSet {
    public GroupedAvpValidatorRateElement() {
        super(false);
        ruleMandatory(454, 1, 1);
        ruleOptional(2316, 0, 1);
        ruleOptional(445, 0, 1);
        ruleOptional(2061, 0, 1);
        ruleOptional(1226, 0, 1);
    }
}
