/*
 * Calls super(false) first, then registers 1241, 1234, 1233, 1235, 1231 and 1239 in that order,
 * all through ruleOptional with the same bounds.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Six ruleOptional calls, each with bounds 0, 1, and none through ruleMandatory.
 */
public class GroupedAvpValidatorLCSClientID extends AbstractRuleSet {
    public GroupedAvpValidatorLCSClientID() {
        super(false);
        ruleOptional(1241, 0, 1);
        ruleOptional(1234, 0, 1);
        ruleOptional(1233, 0, 1);
        ruleOptional(1235, 0, 1);
        ruleOptional(1231, 0, 1);
        ruleOptional(1239, 0, 1);
    }
}
