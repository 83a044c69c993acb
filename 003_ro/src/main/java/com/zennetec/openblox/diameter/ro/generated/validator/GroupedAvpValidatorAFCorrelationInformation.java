package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 505 goes through b with bounds 1, 1; 510 has no upper bound.
 */
public class GroupedAvpValidatorAFCorrelationInformation extends m {
    public GroupedAvpValidatorAFCorrelationInformation() {
        super(false);
        b(505, 1, 1);
        c(510, 0, Integer.MAX_VALUE);
    }
}
