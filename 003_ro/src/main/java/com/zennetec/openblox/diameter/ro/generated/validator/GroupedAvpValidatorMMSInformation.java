package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * There are twenty calls, all through c with bounds 0, 1, except 1201, whose upper bound is
 * Integer.MAX_VALUE.
 */
public class GroupedAvpValidatorMMSInformation extends m {
    public GroupedAvpValidatorMMSInformation() {
        super(false);
        c(886, 0, 1);
        c(1201, 0, Integer.MAX_VALUE);
        c(1202, 0, 1);
        c(1203, 0, 1);
        c(1209, 0, 1);
        c(1210, 0, 1);
        c(1211, 0, 1);
        c(1212, 0, 1);
        c(1213, 0, 1);
        c(1216, 0, 1);
        c(1222, 0, 1);
        c(1248, 0, 1);
        c(1218, 0, 1);
        c(1223, 0, 1);
        c(1219, 0, 1);
        c(1220, 0, 1);
        c(1221, 0, 1);
        c(1217, 0, 1);
        c(1101, 0, 1);
        c(1102, 0, 1);
    }
}
