package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Four ruleOptional calls, each with bounds 0, 1, and none through ruleMandatory.
 */
public class GroupedAvpValidatorDestinationInterface extends AbstractRuleSet {
    public GroupedAvpValidatorDestinationInterface() {
        super(false);
        ruleOptional(2003, 0, 1);
        ruleOptional(2005, 0, 1);
        ruleOptional(2004, 0, 1);
        ruleOptional(2006, 0, 1);
    }
}
