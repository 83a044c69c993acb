package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Originator-Received-Address ABNF (AVP 2027) in TS 32.299. All children are
 * optional.
 */
public class GroupedAvpValidatorOriginatorReceivedAddress extends AbstractRuleSet {
    public GroupedAvpValidatorOriginatorReceivedAddress() {
        super(false);
        ruleOptional(899, 0, 1);
        ruleOptional(897, 0, 1);
        ruleOptional(898, 0, 1);
    }
}
