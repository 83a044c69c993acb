package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Every call here uses ruleOptional, and only 2062 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorAoCCostInformation extends AbstractRuleSet {
    public GroupedAvpValidatorAoCCostInformation() {
        super(false);
        ruleOptional(2052, 0, 1);
        ruleOptional(2062, 0, Integer.MAX_VALUE);
        ruleOptional(425, 0, 1);
    }
}
