package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Six c calls, each with bounds 0, 1, including the low codes 1 and 701.
 */
public class GroupedAvpValidatorLCSInformation extends m {
    public GroupedAvpValidatorLCSInformation() {
        super(false);
        c(1232, 0, 1);
        c(1244, 0, 1);
        c(1242, 0, 1);
        c(1245, 0, 1);
        c(1, 0, 1);
        c(701, 0, 1);
    }
}
