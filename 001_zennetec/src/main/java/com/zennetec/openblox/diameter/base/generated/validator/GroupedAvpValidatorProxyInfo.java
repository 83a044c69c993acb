/*
 * Passes true to AbstractRuleSet and calls ruleMandatory for codes 280 and 33, both with arguments
 * 1 and 1.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorProxyInfo extends AbstractRuleSet {

    public GroupedAvpValidatorProxyInfo() {
        super(true);
        
ruleMandatory(280, 1, 1);
ruleMandatory(33, 1, 1);
    }
}
