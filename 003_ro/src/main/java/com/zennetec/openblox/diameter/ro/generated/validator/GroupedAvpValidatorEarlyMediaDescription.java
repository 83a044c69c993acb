package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 1273 is capped at 1; 843 and 842 have Integer.MAX_VALUE as their upper bound.
 */
public class GroupedAvpValidatorEarlyMediaDescription extends m {
    public GroupedAvpValidatorEarlyMediaDescription() {
        super(false);
        c(1273, 0, 1);
        c(843, 0, Integer.MAX_VALUE);
        c(842, 0, Integer.MAX_VALUE);
    }
}
