package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Three c calls, each with bounds 0, 1, for 824, 825 and 888.
 */
public class GroupedAvpValidatorEventType extends m {
    public GroupedAvpValidatorEventType() {
        super(false);
        c(824, 0, 1);
        c(825, 0, 1);
        c(888, 0, 1);
    }
}
