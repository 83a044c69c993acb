/*
 * Sets occurrence limits for the children of a QoS-Information group: nine optional rules, each
 * allowing its AVP code zero or one time, so no child is required and none may repeat.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the QoS-Information ABNF (AVP 1016) in TS 29.212. All children are optional.
 */
public class GroupedAvpValidatorQoSInformation extends AbstractRuleSet {
    public GroupedAvpValidatorQoSInformation() {
        super(false);
        ruleOptional(1028, 0, 1);
        ruleOptional(516, 0, 1);
        ruleOptional(515, 0, 1);
        ruleOptional(1026, 0, 1);
        ruleOptional(1025, 0, 1);
        ruleOptional(1020, 0, 1);
        ruleOptional(1034, 0, 1);
        ruleOptional(1041, 0, 1);
        ruleOptional(1040, 0, 1);
    }
}
