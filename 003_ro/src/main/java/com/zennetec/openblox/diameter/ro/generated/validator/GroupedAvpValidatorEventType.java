/*
 * Calls super(false) before registering the rules, as most validators here do, and adds nothing
 * through ruleMandatory.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Three ruleOptional calls, each with bounds 0, 1, for 824, 825 and 888.
 */
public class GroupedAvpValidatorEventType extends AbstractRuleSet {
    public GroupedAvpValidatorEventType() {
        super(false);
        ruleOptional(824, 0, 1);
        ruleOptional(825, 0, 1);
        ruleOptional(888, 0, 1);
    }
}
