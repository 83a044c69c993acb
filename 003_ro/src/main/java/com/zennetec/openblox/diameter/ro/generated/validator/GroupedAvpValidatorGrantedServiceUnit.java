package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Passes true to super, and all seven calls use c with bounds 0, 1.
 */
public class GroupedAvpValidatorGrantedServiceUnit extends m {
    public GroupedAvpValidatorGrantedServiceUnit() {
        super(true);
        c(451, 0, 1);
        c(420, 0, 1);
        c(413, 0, 1);
        c(421, 0, 1);
        c(412, 0, 1);
        c(414, 0, 1);
        c(417, 0, 1);
    }
}
