package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 1046 goes through b with bounds 1, 1; the other two go through c with bounds 0, 1.
 */
public class GroupedAvpValidatorAllocationRetentionPriority extends m {
    public GroupedAvpValidatorAllocationRetentionPriority() {
        super(false);
        b(1046, 1, 1);
        c(1047, 0, 1);
        c(1048, 0, 1);
    }
}
