/*
 * Calls super(false), then registers the two ruleMandatory entries before the two ruleOptional
 * ones. Every entry's upper bound is 1.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * 826 and 827 go through ruleMandatory with bounds 1, 1; 828 and 864 use ruleOptional.
 */
public class GroupedAvpValidatorMessageBody extends AbstractRuleSet {
    public GroupedAvpValidatorMessageBody() {
        super(false);
        ruleMandatory(826, 1, 1);
        ruleMandatory(827, 1, 1);
        ruleOptional(828, 0, 1);
        ruleOptional(864, 0, 1);
    }
}
