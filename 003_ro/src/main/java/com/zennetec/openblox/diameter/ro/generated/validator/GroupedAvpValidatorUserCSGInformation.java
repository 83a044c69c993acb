package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Two b entries and one c entry, all with an upper count of 1.
 */
public class GroupedAvpValidatorUserCSGInformation extends m {
    public GroupedAvpValidatorUserCSGInformation() {
        super(false);
        b(1437, 1, 1);
        b(2317, 1, 1);
        // Unlike the b calls above, this one has 0 as its second argument.
        c(2318, 0, 1);
    }
}
