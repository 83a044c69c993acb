package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Passes true to super and registers no calls after it.
 */
public class GroupedAvpValidatorFailedAVP extends m {
    public GroupedAvpValidatorFailedAVP() {
        super(true);
    }
}
