/*
 * Calls ruleMandatory for codes 266 and 298, both with arguments 1 and 1, and passes false to
 * AbstractRuleSet.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorExperimentalResult extends AbstractRuleSet {

    public GroupedAvpValidatorExperimentalResult() {
        super(false);

ruleMandatory(266, 1, 1);
ruleMandatory(298, 1, 1);
    }
}
