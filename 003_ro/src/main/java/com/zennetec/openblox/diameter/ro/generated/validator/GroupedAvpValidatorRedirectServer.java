package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Redirect-Server ABNF (AVP 434) in RFC 4006. 433 (Redirect-Address-Type) and 435
 * (Redirect-Server-Address) are required, bounds 1, 1.
 */
public class GroupedAvpValidatorRedirectServer extends AbstractRuleSet {
    public GroupedAvpValidatorRedirectServer() {
        super(false);
        ruleMandatory(433, 1, 1);
        ruleMandatory(435, 1, 1);
    }
}
