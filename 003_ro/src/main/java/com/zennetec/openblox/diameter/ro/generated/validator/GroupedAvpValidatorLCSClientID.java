package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Six c calls, each with bounds 0, 1, and none through b.
 */
public class GroupedAvpValidatorLCSClientID extends m {
    public GroupedAvpValidatorLCSClientID() {
        super(false);
        c(1241, 0, 1);
        c(1234, 0, 1);
        c(1233, 0, 1);
        c(1235, 0, 1);
        c(1231, 0, 1);
        c(1239, 0, 1);
    }
}
