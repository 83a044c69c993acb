package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Traffic-Data-Volumes ABNF (AVP 2046) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorTrafficDataVolumes extends AbstractRuleSet {
    public GroupedAvpValidatorTrafficDataVolumes() {
        super(false);
        ruleOptional(1016, 0, 1);
        ruleOptional(363, 0, 1);
        ruleOptional(365, 0, 1);
        ruleOptional(364, 0, 1);
        ruleOptional(366, 0, 1);
        ruleOptional(2037, 0, 1);
        ruleOptional(2038, 0, 1);
        ruleOptional(22, 0, 1);
    }
}
