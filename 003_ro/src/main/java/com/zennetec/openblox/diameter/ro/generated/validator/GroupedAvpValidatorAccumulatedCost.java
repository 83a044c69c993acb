package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 447 goes through b with bounds 1, 1; 429 goes through c with bounds 0, 1.
 */
public class GroupedAvpValidatorAccumulatedCost extends m {
    public GroupedAvpValidatorAccumulatedCost() {
        super(false);
        b(447, 1, 1);
        c(429, 0, 1);
    }
}
