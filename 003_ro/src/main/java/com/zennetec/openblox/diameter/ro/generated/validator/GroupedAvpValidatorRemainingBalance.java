package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Remaining-Balance ABNF (AVP 2021) in TS 32.299. 445 (Unit-Value) and 425
 * (Currency-Code) are required, bounds 1, 1.
 */
public class GroupedAvpValidatorRemainingBalance extends AbstractRuleSet {
    public GroupedAvpValidatorRemainingBalance() {
        super(false);
        ruleMandatory(445, 1, 1);
        ruleMandatory(425, 1, 1);
    }
}
