package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Two c calls, each with bounds 0, 1, for 1243 and 1230.
 */
public class GroupedAvpValidatorLocationType extends m {
    public GroupedAvpValidatorLocationType() {
        super(false);
        c(1243, 0, 1);
        c(1230, 0, 1);
    }
}
