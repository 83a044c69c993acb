package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Two c calls, each with bounds 0, 1, for 1214 and 1215.
 */
public class GroupedAvpValidatorMessageClass extends m {
    public GroupedAvpValidatorMessageClass() {
        super(false);
        c(1214, 0, 1);
        c(1215, 0, 1);
    }
}
