/*
 * Builds a grouped-AVP rule set made only of ruleOptional entries: eight have an upper count of 1,
 * and one, 1258, has no practical upper count.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorUsedServiceUnit extends AbstractRuleSet {
    public GroupedAvpValidatorUsedServiceUnit() {
        // Passes true to the AbstractRuleSet constructor, while every other grouped validator
        // shown passes false.
        super(true);
        ruleOptional(872, 0, 1);
        ruleOptional(452, 0, 1);
        ruleOptional(420, 0, 1);
        ruleOptional(413, 0, 1);
        ruleOptional(421, 0, 1);
        ruleOptional(412, 0, 1);
        ruleOptional(414, 0, 1);
        ruleOptional(417, 0, 1);
        // Integer.MAX_VALUE is the largest int, so 1258 is the one entry here whose upper count is
        // effectively unbounded.
        ruleOptional(1258, 0, Integer.MAX_VALUE);
    }
}
