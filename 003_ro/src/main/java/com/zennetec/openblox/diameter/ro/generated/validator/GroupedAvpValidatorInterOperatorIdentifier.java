package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Two ruleOptional calls, each with bounds 0, 1, for 839 and 840.
 */
public class GroupedAvpValidatorInterOperatorIdentifier extends AbstractRuleSet {
    public GroupedAvpValidatorInterOperatorIdentifier() {
        super(false);
        ruleOptional(839, 0, 1);
        ruleOptional(840, 0, 1);
    }
}
