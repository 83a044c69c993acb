package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Passes true to super, unlike most validators here; 1269 goes through b with bounds 1, 1.
 */
public class GroupedAvpValidatorEnvelope extends m {
    public GroupedAvpValidatorEnvelope() {
        super(true);
        b(1269, 1, 1);
        c(1267, 0, 1);
        c(421, 0, 1);
        c(412, 0, 1);
        c(414, 0, 1);
        c(417, 0, 1);
    }
}
