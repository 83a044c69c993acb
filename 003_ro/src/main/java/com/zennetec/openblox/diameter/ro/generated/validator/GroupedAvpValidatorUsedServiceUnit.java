package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

public class GroupedAvpValidatorUsedServiceUnit extends m {
    public GroupedAvpValidatorUsedServiceUnit() {
        // This is the only grouped validator in this package that passes true to the constructor.
        super(true);
        c(872, 0, 1);
        c(452, 0, 1);
        c(420, 0, 1);
        c(413, 0, 1);
        c(421, 0, 1);
        c(412, 0, 1);
        c(414, 0, 1);
        c(417, 0, 1);
        // This is the only entry here whose last argument is Integer.MAX_VALUE rather than 1.
        c(1258, 0, Integer.MAX_VALUE);
    }
}
