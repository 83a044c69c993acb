package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.m;

/**
 * 2311 has Integer.MAX_VALUE as its upper bound; the other two use 1.
 */
public class GroupedAvpValidatorAoCSubscriptionInformation extends m {
    public GroupedAvpValidatorAoCSubscriptionInformation() {
        super(false);
        c(2311, 0, Integer.MAX_VALUE);
        c(2310, 0, 1);
        c(2315, 0, 1);
    }
}
