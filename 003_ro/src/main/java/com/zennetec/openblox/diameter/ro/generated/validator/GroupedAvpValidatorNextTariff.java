package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Next-Tariff ABNF (AVP 2057) in TS 32.299. All children are optional. No upper
 * bound for 2058 (Rate-Element).
 */
public class GroupedAvpValidatorNextTariff extends AbstractRuleSet {
    public GroupedAvpValidatorNextTariff() {
        super(false);
        ruleOptional(425, 0, 1);
        ruleOptional(2059, 0, 1);
        ruleOptional(2058, 0, Integer.MAX_VALUE);
    }
}
