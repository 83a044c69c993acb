package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Three c calls, each with bounds 0, 1. MMContentType repeats these same calls.
 */
public class GroupedAvpValidatorAdditionalContentInformation extends m {
    public GroupedAvpValidatorAdditionalContentInformation() {
        super(false);
        c(1204, 0, 1);
        c(1205, 0, 1);
        c(1206, 0, 1);
    }
}
