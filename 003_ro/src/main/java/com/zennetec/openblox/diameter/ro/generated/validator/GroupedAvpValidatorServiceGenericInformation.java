package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Service-Generic-Information ABNF (AVP 1256) in TS 32.299. All children are
 * optional. AvpServiceGenericInformation reads only Type-Number (1204), which this ABNF does not
 * list, so 1204 has no rule here.
 */
public class GroupedAvpValidatorServiceGenericInformation extends AbstractRuleSet {
    public GroupedAvpValidatorServiceGenericInformation() {
        super(false);
        ruleOptional(2101, 0, 1);
        ruleOptional(2102, 0, 1);
        ruleOptional(2103, 0, 1);
        ruleOptional(2104, 0, 1);
    }
}
