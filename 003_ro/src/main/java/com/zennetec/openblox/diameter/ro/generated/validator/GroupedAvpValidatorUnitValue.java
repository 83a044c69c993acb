/*
 * Builds the same rule set as the UnitCost validator: a mandatory 447 and an optional 429, each
 * with an upper count of 1.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorUnitValue extends AbstractRuleSet {
    public GroupedAvpValidatorUnitValue() {
        super(false);
        ruleMandatory(447, 1, 1);
        ruleOptional(429, 0, 1);
    }
}
