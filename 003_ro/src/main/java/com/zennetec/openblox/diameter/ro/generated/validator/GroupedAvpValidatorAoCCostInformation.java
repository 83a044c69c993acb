package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Every call here uses c, and only 2062 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorAoCCostInformation extends m {
    public GroupedAvpValidatorAoCCostInformation() {
        super(false);
        c(2052, 0, 1);
        c(2062, 0, Integer.MAX_VALUE);
        c(425, 0, 1);
    }
}
