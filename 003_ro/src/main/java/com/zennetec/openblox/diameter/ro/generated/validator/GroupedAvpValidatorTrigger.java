package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Trigger ABNF (AVP 1264) in TS 32.299. All children are optional. No upper bound
 * for 870 (Trigger-Type).
 */
public class GroupedAvpValidatorTrigger extends AbstractRuleSet {
    public GroupedAvpValidatorTrigger() {
        super(false);
        ruleOptional(870, 0, Integer.MAX_VALUE);
    }
}
