package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Service-Information ABNF (AVP 873) in TS 32.299. All children are optional. No
 * upper bound for 443 (Subscription-Id).
 */
public class GroupedAvpValidatorServiceInformation extends AbstractRuleSet {
    public GroupedAvpValidatorServiceInformation() {
        super(false);
        ruleOptional(443, 0, Integer.MAX_VALUE);
        ruleOptional(2054, 0, 1);
        ruleOptional(874, 0, 1);
        ruleOptional(875, 0, 1);
        ruleOptional(876, 0, 1);
        ruleOptional(877, 0, 1);
        ruleOptional(878, 0, 1);
        ruleOptional(879, 0, 1);
        ruleOptional(880, 0, 1);
        ruleOptional(2000, 0, 1);
        ruleOptional(2030, 0, 1);
        ruleOptional(1256, 0, 1);
        ruleOptional(2110, 0, 1);
        ruleOptional(2115, 0, 1);
    }
}
