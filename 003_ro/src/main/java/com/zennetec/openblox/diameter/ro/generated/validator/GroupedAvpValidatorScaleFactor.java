package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Scale-Factor ABNF (AVP 2059) in TS 32.299. 447 (Value-Digits) is required, bounds
 * 1, 1; the rest are optional.
 */
public class GroupedAvpValidatorScaleFactor extends AbstractRuleSet {
    public GroupedAvpValidatorScaleFactor() {
        super(false);
        ruleMandatory(447, 1, 1);
        ruleOptional(429, 0, 1);
    }
}
