package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Offline-Charging ABNF (AVP 1278) in TS 32.299. All children are optional. No upper
 * bound for 456 (Multiple-Services-Credit-Control).
 */
public class GroupedAvpValidatorOfflineCharging extends AbstractRuleSet {
    public GroupedAvpValidatorOfflineCharging() {
        super(false);
        ruleOptional(881, 0, 1);
        ruleOptional(1270, 0, 1);
        ruleOptional(1268, 0, 1);
        ruleOptional(456, 0, Integer.MAX_VALUE);
    }
}
