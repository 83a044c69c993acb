package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the SDP-TimeStamps ABNF (AVP 1273) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorSDPTimeStamps extends AbstractRuleSet {
    public GroupedAvpValidatorSDPTimeStamps() {
        super(false);
        ruleOptional(1274, 0, 1);
        ruleOptional(1275, 0, 1);
    }
}
