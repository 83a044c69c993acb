package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * UnitValue has exactly the same table as this class, but each keeps its own copy, so a change
 * here does not reach the other.
 */
public class GroupedAvpValidatorUnitCost extends m {
    public GroupedAvpValidatorUnitCost() {
        super(false);
        b(447, 1, 1);
        // The 0/1 pairs here differ from the 1/1 pair above in both numbers.
        c(429, 0, 1);
    }
}
