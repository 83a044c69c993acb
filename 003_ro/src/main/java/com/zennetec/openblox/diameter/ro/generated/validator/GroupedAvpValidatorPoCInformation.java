package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the PoC-Information ABNF (AVP 879) in TS 32.299. All children are optional. No upper
 * bound for 887 (Participants-Involved), 1260 (Participant-Group) and 1255 (Talk-Burst-Exchange).
 */
public class GroupedAvpValidatorPoCInformation extends AbstractRuleSet {
    public GroupedAvpValidatorPoCInformation() {
        super(false);
        ruleOptional(883, 0, 1);
        ruleOptional(884, 0, 1);
        ruleOptional(1252, 0, 1);
        ruleOptional(1277, 0, 1);
        ruleOptional(2025, 0, 1);
        ruleOptional(885, 0, 1);
        ruleOptional(887, 0, Integer.MAX_VALUE);
        ruleOptional(1260, 0, Integer.MAX_VALUE);
        ruleOptional(1255, 0, Integer.MAX_VALUE);
        ruleOptional(858, 0, 1);
        ruleOptional(859, 0, 1);
        ruleOptional(1229, 0, 1);
        ruleOptional(857, 0, 1);
    }
}
