package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Proxy-Info ABNF (AVP 284) in RFC 6733. 280 (Proxy-Host) and 33 (Proxy-State) are
 * required, bounds 1, 1.
 */
public class GroupedAvpValidatorProxyInfo extends AbstractRuleSet {
    public GroupedAvpValidatorProxyInfo() {
        super(false);
        ruleMandatory(280, 1, 1);
        ruleMandatory(33, 1, 1);
    }
}
