/*
 * Only calls super(false). No ruleMandatory or ruleOptional entry is registered for any code.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorDCDInformation extends AbstractRuleSet {
    public GroupedAvpValidatorDCDInformation() {
        super(false);
    }
}
