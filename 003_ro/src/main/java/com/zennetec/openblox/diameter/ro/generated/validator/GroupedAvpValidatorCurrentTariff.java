package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Every call here uses c; only 2058 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorCurrentTariff extends m {
    public GroupedAvpValidatorCurrentTariff() {
        super(false);
        c(425, 0, 1);
        c(2059, 0, 1);
        c(2058, 0, Integer.MAX_VALUE);
    }
}
