package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Time-Quota-Mechanism ABNF (AVP 1270) in TS 32.299. 1271 (Time-Quota-Type) and 1265
 * (Base-Time-Interval) are required, bounds 1, 1.
 */
public class GroupedAvpValidatorTimeQuotaMechanism extends AbstractRuleSet {
    public GroupedAvpValidatorTimeQuotaMechanism() {
        super(false);
        ruleMandatory(1271, 1, 1);
        ruleMandatory(1265, 1, 1);
    }
}
