/*
 * Registers thirty-six entries, more than any other validator here. By upper bound, ten
 * ruleOptional codes take Integer.MAX_VALUE and twenty-five are capped at 1.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Only 862 goes through ruleMandatory, with bounds 1, 1. The other thirty-five calls use ruleOptional with lower bound 0.
 * The 842 and 843 calls match EarlyMediaDescription's bounds.
 */
public class GroupedAvpValidatorIMSInformation extends AbstractRuleSet {
    public GroupedAvpValidatorIMSInformation() {
        super(false);
        ruleOptional(823, 0, 1);
        ruleOptional(829, 0, 1);
        // 862 is the only call whose lower bound is above 0.
        ruleMandatory(862, 1, 1);
        ruleOptional(830, 0, 1);
        ruleOptional(2320, 0, 1);
        ruleOptional(650, 0, 1);
        // This is the first of the ten entries with Integer.MAX_VALUE as upper bound. The rest are
        // 1250, 856, 850, 838, 842, 843, 1249, 889 and 1272.
        ruleOptional(831, 0, Integer.MAX_VALUE);
        ruleOptional(832, 0, 1);
        ruleOptional(1250, 0, Integer.MAX_VALUE);
        ruleOptional(2024, 0, 1);
        ruleOptional(2023, 0, 1);
        ruleOptional(1280, 0, 1);
        ruleOptional(1251, 0, 1);
        ruleOptional(856, 0, Integer.MAX_VALUE);
        ruleOptional(833, 0, 1);
        ruleOptional(850, 0, Integer.MAX_VALUE);
        ruleOptional(838, 0, Integer.MAX_VALUE);
        ruleOptional(841, 0, 1);
        ruleOptional(842, 0, Integer.MAX_VALUE);
        ruleOptional(843, 0, Integer.MAX_VALUE);
        ruleOptional(848, 0, 1);
        ruleOptional(603, 0, 1);
        ruleOptional(851, 0, 1);
        ruleOptional(854, 0, 1);
        ruleOptional(855, 0, 1);
        ruleOptional(1249, 0, Integer.MAX_VALUE);
        ruleOptional(889, 0, Integer.MAX_VALUE);
        ruleOptional(861, 0, 1);
        ruleOptional(1263, 0, 1);
        ruleOptional(1272, 0, Integer.MAX_VALUE);
        ruleOptional(1281, 0, 1);
        ruleOptional(2601, 0, 1);
        ruleOptional(2303, 0, 1);
        ruleOptional(2305, 0, 1);
        ruleOptional(2309, 0, 1);
        // Any new entry must go in this constructor, after super(false), which Java requires to
        // come first.
        ruleOptional(2321, 0, 1);
    }
}
