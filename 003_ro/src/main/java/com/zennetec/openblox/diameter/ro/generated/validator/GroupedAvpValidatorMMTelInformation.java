package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 2048 has Integer.MAX_VALUE as its upper bound, and 2033 is capped at 1.
 */
public class GroupedAvpValidatorMMTelInformation extends m {
    public GroupedAvpValidatorMMTelInformation() {
        super(false);
        c(2048, 0, Integer.MAX_VALUE);
        c(2033, 0, 1);
    }
}
