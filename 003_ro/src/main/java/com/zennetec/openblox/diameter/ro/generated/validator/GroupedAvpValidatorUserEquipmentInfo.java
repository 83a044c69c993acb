package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * Both entries are b calls with 1/1 counts, and there are no c calls.
 */
public class GroupedAvpValidatorUserEquipmentInfo extends m {
    public GroupedAvpValidatorUserEquipmentInfo() {
        super(false);
        b(459, 1, 1);
        b(460, 1, 1);
    }
}
