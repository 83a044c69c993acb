/*
 * Registers no rules and only passes true to the AbstractRuleSet constructor.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorFailedAVP extends AbstractRuleSet {

    public GroupedAvpValidatorFailedAVP() {
        super(true);
        
    }
}
