package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * This table matches UnitCost entry for entry, and the two classes share nothing.
 */
public class GroupedAvpValidatorUnitValue extends m {
    public GroupedAvpValidatorUnitValue() {
        super(false);
        b(447, 1, 1);
        // The second argument is 0 here and 1 above.
        c(429, 0, 1);
    }
}
