package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Two c calls, each with bounds 0, 1, for 1200 and 8.
 */
public class GroupedAvpValidatorAddressDomain extends m {
    public GroupedAvpValidatorAddressDomain() {
        super(false);
        c(1200, 0, 1);
        c(8, 0, 1);
    }
}
