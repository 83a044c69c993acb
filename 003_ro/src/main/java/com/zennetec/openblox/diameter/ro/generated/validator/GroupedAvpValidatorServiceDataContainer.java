/*
 * Registers the child-count rules for Service-Data-Container when constructed, one ruleOptional
 * call per child code. Every minimum is 0, so an empty group passes. Most maximums are 1, so a
 * second copy of such a child exceeds its bound.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Service-Data-Container ABNF (AVP 2040) in TS 32.299. All children are optional. No
 * upper bound for 1249 (Service-Specific-Info) and 2037 (Change-Condition).
 */
public class GroupedAvpValidatorServiceDataContainer extends AbstractRuleSet {
    public GroupedAvpValidatorServiceDataContainer() {
        super(false);
        ruleOptional(1276, 0, 1);
        ruleOptional(1004, 0, 1);
        ruleOptional(363, 0, 1);
        ruleOptional(364, 0, 1);
        ruleOptional(365, 0, 1);
        ruleOptional(366, 0, 1);
        ruleOptional(2063, 0, 1);
        ruleOptional(1016, 0, 1);
        ruleOptional(432, 0, 1);
        ruleOptional(2038, 0, 1);
        ruleOptional(439, 0, 1);
        // Integer.MAX_VALUE, here and on 2037 below, leaves the count of these children unlimited.
        ruleOptional(1249, 0, Integer.MAX_VALUE);
        ruleOptional(1228, 0, 1);
        ruleOptional(2043, 0, 1);
        ruleOptional(2044, 0, 1);
        ruleOptional(2045, 0, 1);
        ruleOptional(2037, 0, Integer.MAX_VALUE);
        ruleOptional(22, 0, 1);
        ruleOptional(9010, 0, 1);
        ruleOptional(531, 0, 1);
        ruleOptional(532, 0, 1);
    }
}
