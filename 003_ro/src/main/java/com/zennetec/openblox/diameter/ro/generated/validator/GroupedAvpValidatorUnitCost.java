/*
 * Builds a grouped-AVP rule set from a mandatory entry 447 and an optional entry 429, each with an
 * upper count of 1.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorUnitCost extends AbstractRuleSet {
    public GroupedAvpValidatorUnitCost() {
        super(false);
        ruleMandatory(447, 1, 1);
        ruleOptional(429, 0, 1);
    }
}
