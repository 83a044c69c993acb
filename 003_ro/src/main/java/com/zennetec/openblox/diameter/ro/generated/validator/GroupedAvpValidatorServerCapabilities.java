package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Server-Capabilities ABNF (AVP 603) in TS 29.229. All children are optional. No
 * upper bound for 604 (Mandatory-Capability), 605 (Optional-Capability) and 602 (Server-Name).
 */
public class GroupedAvpValidatorServerCapabilities extends AbstractRuleSet {
    public GroupedAvpValidatorServerCapabilities() {
        super(false);
        ruleOptional(604, 0, Integer.MAX_VALUE);
        ruleOptional(605, 0, Integer.MAX_VALUE);
        ruleOptional(602, 0, Integer.MAX_VALUE);
    }
}
