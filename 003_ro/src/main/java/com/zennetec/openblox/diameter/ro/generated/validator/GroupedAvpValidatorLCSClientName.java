package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Three c calls, each with bounds 0, 1. LCSRequestorID also calls 1236.
 */
public class GroupedAvpValidatorLCSClientName extends m {
    public GroupedAvpValidatorLCSClientName() {
        super(false);
        c(1236, 0, 1);
        c(1238, 0, 1);
        c(1237, 0, 1);
    }
}
