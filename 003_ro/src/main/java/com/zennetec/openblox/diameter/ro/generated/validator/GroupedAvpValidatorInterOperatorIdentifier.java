package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Two c calls, each with bounds 0, 1, for 839 and 840.
 */
public class GroupedAvpValidatorInterOperatorIdentifier extends m {
    public GroupedAvpValidatorInterOperatorIdentifier() {
        super(false);
        c(839, 0, 1);
        c(840, 0, 1);
    }
}
