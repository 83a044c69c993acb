package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Seven c entries, all with 0/1 counts and no b call.
 */
public class GroupedAvpValidatorWLANInformation extends m {
    public GroupedAvpValidatorWLANInformation() {
        super(false);
        // Every call here uses the same 0, 1 counts.
        c(1246, 0, 1);
        c(895, 0, 1);
        c(896, 0, 1);
        c(890, 0, 1);
        c(891, 0, 1);
        c(892, 0, 1);
        c(894, 0, 1);
    }
}
