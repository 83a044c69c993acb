package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * This repeats AdditionalContentInformation's three calls and adds 1207 with Integer.MAX_VALUE as
 * its upper bound.
 */
public class GroupedAvpValidatorMMContentType extends m {
    public GroupedAvpValidatorMMContentType() {
        super(false);
        c(1204, 0, 1);
        c(1205, 0, 1);
        c(1206, 0, 1);
        c(1207, 0, Integer.MAX_VALUE);
    }
}
