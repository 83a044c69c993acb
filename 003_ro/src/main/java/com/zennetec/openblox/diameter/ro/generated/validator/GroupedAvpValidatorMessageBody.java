package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 826 and 827 go through b with bounds 1, 1; 828 and 864 use c.
 */
public class GroupedAvpValidatorMessageBody extends m {
    public GroupedAvpValidatorMessageBody() {
        super(false);
        b(826, 1, 1);
        b(827, 1, 1);
        c(828, 0, 1);
        c(864, 0, 1);
    }
}
