package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the PoC-User-Role ABNF (AVP 1252) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorPoCUserRole extends AbstractRuleSet {
    public GroupedAvpValidatorPoCUserRole() {
        super(false);
        ruleOptional(1253, 0, 1);
        ruleOptional(1254, 0, 1);
    }
}
