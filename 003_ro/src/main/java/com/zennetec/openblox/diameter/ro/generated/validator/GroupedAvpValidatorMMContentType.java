/*
 * Registers the same three 0, 1 ruleOptional entries as AdditionalContentInformation, plus 1207
 * with Integer.MAX_VALUE as its upper bound.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorMMContentType extends AbstractRuleSet {
    public GroupedAvpValidatorMMContentType() {
        super(false);
        ruleOptional(1204, 0, 1);
        ruleOptional(1205, 0, 1);
        ruleOptional(1206, 0, 1);
        ruleOptional(1207, 0, Integer.MAX_VALUE);
    }
}
