/*
 * Supplies an AbstractRuleSet whose constructor registers every rule, so an instance is complete
 * as soon as it is built. Rules are registered in the order 1246, 895, 896, 890, 891, 892, 894.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Seven ruleOptional entries, all with 0/1 counts and no ruleMandatory call.
 */
public class GroupedAvpValidatorWLANInformation extends AbstractRuleSet {
    public GroupedAvpValidatorWLANInformation() {
        super(false);
        ruleOptional(1246, 0, 1);
        ruleOptional(895, 0, 1);
        ruleOptional(896, 0, 1);
        ruleOptional(890, 0, 1);
        ruleOptional(891, 0, 1);
        ruleOptional(892, 0, 1);
        ruleOptional(894, 0, 1);
    }
}
