package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Originator-Interface ABNF (AVP 2009) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorOriginatorInterface extends AbstractRuleSet {
    public GroupedAvpValidatorOriginatorInterface() {
        super(false);
        ruleOptional(2003, 0, 1);
        ruleOptional(2005, 0, 1);
        ruleOptional(2004, 0, 1);
        ruleOptional(2006, 0, 1);
    }
}
