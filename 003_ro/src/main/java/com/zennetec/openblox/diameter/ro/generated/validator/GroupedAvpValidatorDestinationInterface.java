package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Four c calls, each with bounds 0, 1, and none through b.
 */
public class GroupedAvpValidatorDestinationInterface extends m {
    public GroupedAvpValidatorDestinationInterface() {
        super(false);
        c(2003, 0, 1);
        c(2005, 0, 1);
        c(2004, 0, 1);
        c(2006, 0, 1);
    }
}
