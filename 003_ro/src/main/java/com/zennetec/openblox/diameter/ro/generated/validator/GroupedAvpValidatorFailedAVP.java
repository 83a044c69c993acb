/*
 * Passes true to super and adds no ruleMandatory or ruleOptional entry.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorFailedAVP extends AbstractRuleSet {
    public GroupedAvpValidatorFailedAVP() {
        super(true);
    }
}
