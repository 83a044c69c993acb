/*
 * Registers two ruleOptional entries and no ruleMandatory one: 836 with bounds 0, 1 and 837 with
 * 0, Integer.MAX_VALUE.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorApplicationServerInformation extends AbstractRuleSet {
    public GroupedAvpValidatorApplicationServerInformation() {
        super(false);
        ruleOptional(836, 0, 1);
        ruleOptional(837, 0, Integer.MAX_VALUE);
    }
}
