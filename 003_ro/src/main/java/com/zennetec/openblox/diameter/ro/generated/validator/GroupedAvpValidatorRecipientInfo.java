package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Recipient-Info ABNF (AVP 2026) in TS 32.299. All children are optional. No upper
 * bound for 1201 (Recipient-Address) and 2028 (Recipient-Received-Address).
 */
public class GroupedAvpValidatorRecipientInfo extends AbstractRuleSet {
    public GroupedAvpValidatorRecipientInfo() {
        super(false);
        ruleOptional(2002, 0, 1);
        ruleOptional(1201, 0, Integer.MAX_VALUE);
        ruleOptional(2028, 0, Integer.MAX_VALUE);
        ruleOptional(2010, 0, 1);
        ruleOptional(2013, 0, 1);
    }
}
