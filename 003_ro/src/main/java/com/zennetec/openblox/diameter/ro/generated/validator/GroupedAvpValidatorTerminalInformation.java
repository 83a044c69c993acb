package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Terminal-Information ABNF (AVP 1401) in TS 29.272. All children are optional.
 */
public class GroupedAvpValidatorTerminalInformation extends AbstractRuleSet {
    public GroupedAvpValidatorTerminalInformation() {
        super(false);
        ruleOptional(1402, 0, 1);
        ruleOptional(1471, 0, 1);
        ruleOptional(1403, 0, 1);
    }
}
