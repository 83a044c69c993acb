package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Both 445 and 425 go through ruleMandatory with bounds 1, 1; only 424 uses ruleOptional.
 */
public class GroupedAvpValidatorCostInformation extends AbstractRuleSet {
    public GroupedAvpValidatorCostInformation() {
        super(false);
        ruleMandatory(445, 1, 1);
        ruleMandatory(425, 1, 1);
        ruleOptional(424, 0, 1);
    }
}
