package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Participant-Group ABNF (AVP 1260) in TS 32.299. All children are optional.
 */
public class GroupedAvpValidatorParticipantGroup extends AbstractRuleSet {
    public GroupedAvpValidatorParticipantGroup() {
        super(false);
        ruleOptional(832, 0, 1);
        ruleOptional(1259, 0, 1);
        ruleOptional(1279, 0, 1);
    }
}
