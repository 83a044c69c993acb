package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * All ten calls use ruleOptional with lower bound 0, and only 903 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorMBMSInformation extends AbstractRuleSet {
    public GroupedAvpValidatorMBMSInformation() {
        super(false);
        ruleOptional(900, 0, 1);
        ruleOptional(906, 0, 1);
        ruleOptional(1225, 0, 1);
        ruleOptional(1224, 0, 1);
        ruleOptional(901, 0, 1);
        ruleOptional(907, 0, 1);
        ruleOptional(909, 0, 1);
        ruleOptional(903, 0, Integer.MAX_VALUE);
        ruleOptional(908, 0, 1);
        ruleOptional(921, 0, 1);
    }
}
