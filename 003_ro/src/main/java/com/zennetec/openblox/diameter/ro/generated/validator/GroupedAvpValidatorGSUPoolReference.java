package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * All three calls go through b with bounds 1, 1, and none through c.
 */
public class GroupedAvpValidatorGSUPoolReference extends m {
    public GroupedAvpValidatorGSUPoolReference() {
        super(false);
        b(453, 1, 1);
        b(454, 1, 1);
        b(445, 1, 1);
    }
}
