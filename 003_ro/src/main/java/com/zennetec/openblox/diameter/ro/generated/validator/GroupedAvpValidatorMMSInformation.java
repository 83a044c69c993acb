/*
 * Calls super(false) and then registers every entry through ruleOptional, so no code here has a
 * lower bound above 0.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * There are twenty calls, all through ruleOptional with bounds 0, 1, except 1201, whose upper bound is
 * Integer.MAX_VALUE.
 */
public class GroupedAvpValidatorMMSInformation extends AbstractRuleSet {
    public GroupedAvpValidatorMMSInformation() {
        super(false);
        ruleOptional(886, 0, 1);
        ruleOptional(1201, 0, Integer.MAX_VALUE);
        ruleOptional(1202, 0, 1);
        ruleOptional(1203, 0, 1);
        ruleOptional(1209, 0, 1);
        ruleOptional(1210, 0, 1);
        ruleOptional(1211, 0, 1);
        ruleOptional(1212, 0, 1);
        ruleOptional(1213, 0, 1);
        ruleOptional(1216, 0, 1);
        ruleOptional(1222, 0, 1);
        ruleOptional(1248, 0, 1);
        ruleOptional(1218, 0, 1);
        ruleOptional(1223, 0, 1);
        ruleOptional(1219, 0, 1);
        ruleOptional(1220, 0, 1);
        ruleOptional(1221, 0, 1);
        ruleOptional(1217, 0, 1);
        // 1101 and 1102 are the only codes below 1200 here besides 886, and they are registered
        // last.
        ruleOptional(1101, 0, 1);
        ruleOptional(1102, 0, 1);
    }
}
