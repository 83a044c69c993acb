package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Time-Stamps ABNF (AVP 833) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorTimeStamps extends AbstractRuleSet {
    public GroupedAvpValidatorTimeStamps() {
        super(false);
        ruleOptional(834, 0, 1);
        ruleOptional(835, 0, 1);
        ruleOptional(2301, 0, 1);
        ruleOptional(2302, 0, 1);
    }
}
