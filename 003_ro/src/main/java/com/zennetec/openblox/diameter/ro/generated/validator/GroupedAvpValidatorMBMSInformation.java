package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * All ten calls use c with lower bound 0, and only 903 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorMBMSInformation extends m {
    public GroupedAvpValidatorMBMSInformation() {
        super(false);
        c(900, 0, 1);
        c(906, 0, 1);
        c(1225, 0, 1);
        c(1224, 0, 1);
        c(901, 0, 1);
        c(907, 0, 1);
        c(909, 0, 1);
        c(903, 0, Integer.MAX_VALUE);
        c(908, 0, 1);
        c(921, 0, 1);
    }
}
