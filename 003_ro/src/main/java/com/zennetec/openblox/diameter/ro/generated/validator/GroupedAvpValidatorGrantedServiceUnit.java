package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Passes true to super, and all seven calls use ruleOptional with bounds 0, 1.
 */
public class GroupedAvpValidatorGrantedServiceUnit extends AbstractRuleSet {
    public GroupedAvpValidatorGrantedServiceUnit() {
        super(true);
        ruleOptional(451, 0, 1);
        ruleOptional(420, 0, 1);
        ruleOptional(413, 0, 1);
        ruleOptional(421, 0, 1);
        ruleOptional(412, 0, 1);
        ruleOptional(414, 0, 1);
        ruleOptional(417, 0, 1);
    }
}
