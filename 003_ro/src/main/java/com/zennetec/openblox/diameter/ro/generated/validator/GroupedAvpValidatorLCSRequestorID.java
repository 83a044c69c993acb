package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Two c calls, each with bounds 0, 1. 1236 also appears in LCSClientName.
 */
public class GroupedAvpValidatorLCSRequestorID extends m {
    public GroupedAvpValidatorLCSRequestorID() {
        super(false);
        c(1236, 0, 1);
        c(1240, 0, 1);
    }
}
