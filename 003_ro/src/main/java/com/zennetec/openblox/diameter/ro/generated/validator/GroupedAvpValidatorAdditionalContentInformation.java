package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Three ruleOptional calls, each with bounds 0, 1. MMContentType repeats these same calls.
 */
public class GroupedAvpValidatorAdditionalContentInformation extends AbstractRuleSet {
    public GroupedAvpValidatorAdditionalContentInformation() {
        super(false);
        ruleOptional(1204, 0, 1);
        ruleOptional(1205, 0, 1);
        ruleOptional(1206, 0, 1);
    }
}
