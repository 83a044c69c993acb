/*
 * Registers three ruleOptional entries: 1273 is limited to 0, 1, while 843 and 842 take
 * Integer.MAX_VALUE as their upper bound.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorEarlyMediaDescription extends AbstractRuleSet {
    public GroupedAvpValidatorEarlyMediaDescription() {
        super(false);
        ruleOptional(1273, 0, 1);
        ruleOptional(843, 0, Integer.MAX_VALUE);
        ruleOptional(842, 0, Integer.MAX_VALUE);
    }
}
