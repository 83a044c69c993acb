package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Real-Time-Tariff-Information ABNF (AVP 2305) in TS 32.299. All children are
 * optional.
 */
public class GroupedAvpValidatorRealTimeTariffInformation extends AbstractRuleSet {
    public GroupedAvpValidatorRealTimeTariffInformation() {
        super(false);
        ruleOptional(2060, 0, 1);
        ruleOptional(2306, 0, 1);
    }
}
