package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Talk-Burst-Exchange ABNF (AVP 1255) in TS 32.299. 1262 (PoC-Change-Time) is
 * required, bounds 1, 1; the rest are optional.
 */
public class GroupedAvpValidatorTalkBurstExchange extends AbstractRuleSet {
    public GroupedAvpValidatorTalkBurstExchange() {
        super(false);
        ruleMandatory(1262, 1, 1);
        ruleOptional(1283, 0, 1);
        ruleOptional(1287, 0, 1);
        ruleOptional(1286, 0, 1);
        ruleOptional(1282, 0, 1);
        ruleOptional(1285, 0, 1);
        ruleOptional(1284, 0, 1);
        ruleOptional(885, 0, 1);
        ruleOptional(1261, 0, 1);
    }
}
