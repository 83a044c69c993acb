package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Two ruleMandatory entries and one ruleOptional entry, all with an upper count of 1.
 */
public class GroupedAvpValidatorUserCSGInformation extends AbstractRuleSet {
    public GroupedAvpValidatorUserCSGInformation() {
        super(false);
        ruleMandatory(1437, 1, 1);
        ruleMandatory(2317, 1, 1);
        // Unlike the ruleMandatory calls above, this one has 0 as its second argument.
        ruleOptional(2318, 0, 1);
    }
}
