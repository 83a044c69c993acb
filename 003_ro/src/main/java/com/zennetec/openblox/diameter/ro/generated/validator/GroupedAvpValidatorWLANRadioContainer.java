package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Four c entries with 0/1 counts, and 9990 and 9991 sit among them.
 */
public class GroupedAvpValidatorWLANRadioContainer extends m {
    public GroupedAvpValidatorWLANRadioContainer() {
        super(false);
        c(9990, 0, 1);
        c(1244, 0, 1);
        c(9991, 0, 1);
        c(893, 0, 1);
    }
}
