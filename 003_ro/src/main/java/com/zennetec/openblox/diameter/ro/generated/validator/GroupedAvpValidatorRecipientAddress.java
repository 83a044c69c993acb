package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Recipient-Address ABNF (AVP 1201) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorRecipientAddress extends AbstractRuleSet {
    public GroupedAvpValidatorRecipientAddress() {
        super(false);
        ruleOptional(899, 0, 1);
        ruleOptional(897, 0, 1);
        ruleOptional(898, 0, 1);
        ruleOptional(1208, 0, 1);
    }
}
