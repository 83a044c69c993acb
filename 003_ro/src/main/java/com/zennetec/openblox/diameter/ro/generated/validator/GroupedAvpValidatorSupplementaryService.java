/*
 * Sets up Supplementary-Service's child rules in its constructor. Each of the ten codes may appear
 * at most once and none is needed, so an empty group passes.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Supplementary-Service ABNF (AVP 2048) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorSupplementaryService extends AbstractRuleSet {
    public GroupedAvpValidatorSupplementaryService() {
        super(false);
        ruleOptional(2031, 0, 1);
        ruleOptional(2032, 0, 1);
        ruleOptional(2034, 0, 1);
        ruleOptional(2035, 0, 1);
        ruleOptional(855, 0, 1);
        ruleOptional(2038, 0, 1);
        ruleOptional(885, 0, 1);
        ruleOptional(2049, 0, 1);
        ruleOptional(2304, 0, 1);
        ruleOptional(2054, 0, 1);
    }
}
