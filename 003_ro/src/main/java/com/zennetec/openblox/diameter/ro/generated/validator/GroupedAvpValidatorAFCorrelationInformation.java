package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * 505 goes through ruleMandatory with bounds 1, 1; 510 has no upper bound.
 */
public class GroupedAvpValidatorAFCorrelationInformation extends AbstractRuleSet {
    public GroupedAvpValidatorAFCorrelationInformation() {
        super(false);
        ruleMandatory(505, 1, 1);
        ruleOptional(510, 0, Integer.MAX_VALUE);
    }
}
