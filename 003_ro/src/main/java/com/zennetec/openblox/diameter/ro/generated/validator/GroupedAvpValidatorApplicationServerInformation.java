package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 836 is capped at 1; 837 has Integer.MAX_VALUE as its upper bound.
 */
public class GroupedAvpValidatorApplicationServerInformation extends m {
    public GroupedAvpValidatorApplicationServerInformation() {
        super(false);
        c(836, 0, 1);
        c(837, 0, Integer.MAX_VALUE);
    }
}
