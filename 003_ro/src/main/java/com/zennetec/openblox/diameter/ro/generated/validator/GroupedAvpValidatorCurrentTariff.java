package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Every call here uses ruleOptional; only 2058 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorCurrentTariff extends AbstractRuleSet {
    public GroupedAvpValidatorCurrentTariff() {
        super(false);
        ruleOptional(425, 0, 1);
        ruleOptional(2059, 0, 1);
        ruleOptional(2058, 0, Integer.MAX_VALUE);
    }
}
