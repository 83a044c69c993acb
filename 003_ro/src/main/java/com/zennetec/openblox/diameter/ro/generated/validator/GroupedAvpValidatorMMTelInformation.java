/*
 * Registers two ruleOptional entries: 2048 with Integer.MAX_VALUE as its upper bound and 2033 with
 * 0, 1.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorMMTelInformation extends AbstractRuleSet {
    public GroupedAvpValidatorMMTelInformation() {
        super(false);
        ruleOptional(2048, 0, Integer.MAX_VALUE);
        ruleOptional(2033, 0, 1);
    }
}
