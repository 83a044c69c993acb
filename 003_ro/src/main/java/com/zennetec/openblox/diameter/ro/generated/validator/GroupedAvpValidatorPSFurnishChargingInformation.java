package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the PS-Furnish-Charging-Information ABNF (AVP 865) in TS 32.299. 2 (3GPP-Charging-Id)
 * and 866 (PS-Free-Format-Data) are required, bounds 1, 1; the rest are optional.
 */
public class GroupedAvpValidatorPSFurnishChargingInformation extends AbstractRuleSet {
    public GroupedAvpValidatorPSFurnishChargingInformation() {
        super(false);
        ruleMandatory(2, 1, 1);
        ruleMandatory(866, 1, 1);
        ruleOptional(867, 0, 1);
    }
}
