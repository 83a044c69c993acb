package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * 445 goes through ruleMandatory with bounds 1, 1; 425 goes through ruleOptional with bounds 0, 1.
 */
public class GroupedAvpValidatorCCMoney extends AbstractRuleSet {
    public GroupedAvpValidatorCCMoney() {
        super(false);
        ruleMandatory(445, 1, 1);
        ruleOptional(425, 0, 1);
    }
}
