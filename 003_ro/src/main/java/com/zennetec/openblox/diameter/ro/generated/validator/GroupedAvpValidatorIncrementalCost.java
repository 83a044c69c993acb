package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * These are the same calls as AccumulatedCost: b for 447 with bounds 1, 1, then c for 429.
 */
public class GroupedAvpValidatorIncrementalCost extends m {
    public GroupedAvpValidatorIncrementalCost() {
        super(false);
        b(447, 1, 1);
        c(429, 0, 1);
    }
}
