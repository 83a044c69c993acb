package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the SDP-Media-Component ABNF (AVP 843) in TS 32.299. All children are optional. No
 * upper bound for 845 (SDP-Media-Description).
 */
public class GroupedAvpValidatorSDPMediaComponent extends AbstractRuleSet {
    public GroupedAvpValidatorSDPMediaComponent() {
        super(false);
        ruleOptional(844, 0, 1);
        ruleOptional(845, 0, Integer.MAX_VALUE);
        ruleOptional(882, 0, 1);
        ruleOptional(1288, 0, 1);
        ruleOptional(849, 0, 1);
        ruleOptional(2, 0, 1);
        ruleOptional(503, 0, 1);
        ruleOptional(2036, 0, 1);
    }
}
