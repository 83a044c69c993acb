package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Two c calls, each with bounds 0, 1, for 2312 and 2313.
 */
public class GroupedAvpValidatorAoCService extends m {
    public GroupedAvpValidatorAoCService() {
        super(false);
        c(2312, 0, 1);
        c(2313, 0, 1);
    }
}
