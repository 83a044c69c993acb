/*
 * Passes false to AbstractRuleSet, registers code 266 through ruleOptional, and registers codes
 * 258 and 259 through ruleMandatory.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorVendorSpecificApplicationId extends AbstractRuleSet {

    public GroupedAvpValidatorVendorSpecificApplicationId() {
        super(false);
ruleOptional(266, 1, Integer.MAX_VALUE);
ruleMandatory(258, 0, 1);
ruleMandatory(259, 0, 1);
    }
}
