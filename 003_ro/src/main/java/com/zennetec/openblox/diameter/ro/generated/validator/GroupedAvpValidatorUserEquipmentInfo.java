package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Both entries are ruleMandatory calls with 1/1 counts, and there are no ruleOptional calls.
 */
public class GroupedAvpValidatorUserEquipmentInfo extends AbstractRuleSet {
    public GroupedAvpValidatorUserEquipmentInfo() {
        super(false);
        ruleMandatory(459, 1, 1);
        ruleMandatory(460, 1, 1);
    }
}
