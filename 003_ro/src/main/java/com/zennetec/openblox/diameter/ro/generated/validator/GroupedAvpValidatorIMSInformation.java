package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Only 862 goes through b, with bounds 1, 1. The other thirty-five calls use c with lower bound 0.
 * The 842 and 843 calls match EarlyMediaDescription's bounds.
 */
public class GroupedAvpValidatorIMSInformation extends m {
    public GroupedAvpValidatorIMSInformation() {
        super(false);
        c(823, 0, 1);
        c(829, 0, 1);
        b(862, 1, 1);
        c(830, 0, 1);
        c(2320, 0, 1);
        c(650, 0, 1);
        c(831, 0, Integer.MAX_VALUE);
        c(832, 0, 1);
        c(1250, 0, Integer.MAX_VALUE);
        c(2024, 0, 1);
        c(2023, 0, 1);
        c(1280, 0, 1);
        c(1251, 0, 1);
        c(856, 0, Integer.MAX_VALUE);
        c(833, 0, 1);
        c(850, 0, Integer.MAX_VALUE);
        c(838, 0, Integer.MAX_VALUE);
        c(841, 0, 1);
        c(842, 0, Integer.MAX_VALUE);
        c(843, 0, Integer.MAX_VALUE);
        c(848, 0, 1);
        c(603, 0, 1);
        c(851, 0, 1);
        c(854, 0, 1);
        c(855, 0, 1);
        c(1249, 0, Integer.MAX_VALUE);
        c(889, 0, Integer.MAX_VALUE);
        c(861, 0, 1);
        c(1263, 0, 1);
        c(1272, 0, Integer.MAX_VALUE);
        c(1281, 0, 1);
        c(2601, 0, 1);
        c(2303, 0, 1);
        c(2305, 0, 1);
        c(2309, 0, 1);
        c(2321, 0, 1);
    }
}
