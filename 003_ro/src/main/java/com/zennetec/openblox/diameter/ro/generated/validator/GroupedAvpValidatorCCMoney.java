package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 445 goes through b with bounds 1, 1; 425 goes through c with bounds 0, 1.
 */
public class GroupedAvpValidatorCCMoney extends m {
    public GroupedAvpValidatorCCMoney() {
        super(false);
        b(445, 1, 1);
        c(425, 0, 1);
    }
}
