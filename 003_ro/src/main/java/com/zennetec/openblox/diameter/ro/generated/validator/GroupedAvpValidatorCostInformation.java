package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Both 445 and 425 go through b with bounds 1, 1; only 424 uses c.
 */
public class GroupedAvpValidatorCostInformation extends m {
    public GroupedAvpValidatorCostInformation() {
        super(false);
        b(445, 1, 1);
        b(425, 1, 1);
        c(424, 0, 1);
    }
}
