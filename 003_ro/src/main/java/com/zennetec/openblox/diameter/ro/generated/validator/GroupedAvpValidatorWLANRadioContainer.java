package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Four ruleOptional entries with 0/1 counts, and 9990 and 9991 sit among them.
 */
public class GroupedAvpValidatorWLANRadioContainer extends AbstractRuleSet {
    public GroupedAvpValidatorWLANRadioContainer() {
        super(false);
        ruleOptional(9990, 0, 1);
        ruleOptional(1244, 0, 1);
        ruleOptional(9991, 0, 1);
        ruleOptional(893, 0, 1);
    }
}
