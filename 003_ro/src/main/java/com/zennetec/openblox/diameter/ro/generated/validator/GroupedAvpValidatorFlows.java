package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 518 goes through b with bounds 1, 1; 509 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorFlows extends m {
    public GroupedAvpValidatorFlows() {
        super(false);
        b(518, 1, 1);
        c(509, 0, Integer.MAX_VALUE);
        c(449, 0, 1);
    }
}
