package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Two ruleOptional calls, each with bounds 0, 1, for 1243 and 1230.
 */
public class GroupedAvpValidatorLocationType extends AbstractRuleSet {
    public GroupedAvpValidatorLocationType() {
        super(false);
        ruleOptional(1243, 0, 1);
        ruleOptional(1230, 0, 1);
    }
}
