package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Three c calls, each with bounds 0, 1, and none through b.
 */
public class GroupedAvpValidatorAoCInformation extends m {
    public GroupedAvpValidatorAoCInformation() {
        super(false);
        c(2053, 0, 1);
        c(2060, 0, 1);
        c(2314, 0, 1);
    }
}
