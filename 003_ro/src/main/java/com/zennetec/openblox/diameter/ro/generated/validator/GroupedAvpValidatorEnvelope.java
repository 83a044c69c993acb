package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Passes true to super, unlike most validators here; 1269 goes through ruleMandatory with bounds 1, 1.
 */
public class GroupedAvpValidatorEnvelope extends AbstractRuleSet {
    public GroupedAvpValidatorEnvelope() {
        super(true);
        ruleMandatory(1269, 1, 1);
        ruleOptional(1267, 0, 1);
        ruleOptional(421, 0, 1);
        ruleOptional(412, 0, 1);
        ruleOptional(414, 0, 1);
        ruleOptional(417, 0, 1);
    }
}
