package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Two ruleOptional calls, each with bounds 0, 1, for 1200 and 8.
 */
public class GroupedAvpValidatorAddressDomain extends AbstractRuleSet {
    public GroupedAvpValidatorAddressDomain() {
        super(false);
        ruleOptional(1200, 0, 1);
        ruleOptional(8, 0, 1);
    }
}
