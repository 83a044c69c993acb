package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Trunk-Group-ID ABNF (AVP 851) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorTrunkGroupID extends AbstractRuleSet {
    public GroupedAvpValidatorTrunkGroupID() {
        super(false);
        ruleOptional(852, 0, 1);
        ruleOptional(853, 0, 1);
    }
}
