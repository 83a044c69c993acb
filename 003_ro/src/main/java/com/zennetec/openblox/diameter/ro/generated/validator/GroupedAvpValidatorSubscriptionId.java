package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Subscription-Id ABNF (AVP 443) in RFC 4006. 450 (Subscription-Id-Type) and 444
 * (Subscription-Id-Data) are required, bounds 1, 1.
 */
public class GroupedAvpValidatorSubscriptionId extends AbstractRuleSet {
    public GroupedAvpValidatorSubscriptionId() {
        super(false);
        ruleMandatory(450, 1, 1);
        ruleMandatory(444, 1, 1);
    }
}
