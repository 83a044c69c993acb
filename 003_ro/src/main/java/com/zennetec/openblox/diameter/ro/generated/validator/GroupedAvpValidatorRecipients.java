package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * AvpRecipients shares code 2026 with Recipient-Info and reads no children. TS 32.299 gives no
 * separate Recipients ABNF, so no rule is registered, as in the DCD-Information validator.
 */
public class GroupedAvpValidatorRecipients extends AbstractRuleSet {
    public GroupedAvpValidatorRecipients() {
        super(false);
    }
}
