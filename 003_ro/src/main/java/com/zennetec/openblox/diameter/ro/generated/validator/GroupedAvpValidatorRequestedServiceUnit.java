package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Requested-Service-Unit ABNF (AVP 437) in RFC 4006. All children are optional.
 */
public class GroupedAvpValidatorRequestedServiceUnit extends AbstractRuleSet {
    public GroupedAvpValidatorRequestedServiceUnit() {
        super(false);
        ruleOptional(420, 0, 1);
        ruleOptional(413, 0, 1);
        ruleOptional(421, 0, 1);
        ruleOptional(412, 0, 1);
        ruleOptional(414, 0, 1);
        ruleOptional(417, 0, 1);
    }
}
