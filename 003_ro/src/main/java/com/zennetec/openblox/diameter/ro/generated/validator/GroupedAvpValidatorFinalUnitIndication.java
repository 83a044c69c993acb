package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 449 goes through b with bounds 1, 1; 438 and 11 have no upper limit.
 */
public class GroupedAvpValidatorFinalUnitIndication extends m {
    public GroupedAvpValidatorFinalUnitIndication() {
        super(false);
        b(449, 1, 1);
        c(438, 0, Integer.MAX_VALUE);
        c(11, 0, Integer.MAX_VALUE);
        c(434, 0, 1);
    }
}
