package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Tariff-Information ABNF (AVP 2060) in TS 32.299. 2056 (Current-Tariff) is
 * required, bounds 1, 1; the rest are optional.
 */
public class GroupedAvpValidatorTariffInformation extends AbstractRuleSet {
    public GroupedAvpValidatorTariffInformation() {
        super(false);
        ruleMandatory(2056, 1, 1);
        ruleOptional(451, 0, 1);
        ruleOptional(2057, 0, 1);
    }
}
