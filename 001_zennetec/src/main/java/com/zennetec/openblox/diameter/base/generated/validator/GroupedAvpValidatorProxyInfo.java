package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Both codes are bounded 1 to 1, as in ExperimentalResult, but true is passed.
 */
public class GroupedAvpValidatorProxyInfo extends AbstractRuleSet {

    public GroupedAvpValidatorProxyInfo() {
        super(true);
        
addRequired(280, 1, 1);
addRequired(33, 1, 1);
    }
}
