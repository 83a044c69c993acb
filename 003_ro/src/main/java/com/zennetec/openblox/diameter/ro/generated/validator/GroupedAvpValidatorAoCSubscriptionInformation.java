/*
 * Registers three ruleOptional entries with lower bound 0. 2311 alone takes Integer.MAX_VALUE as
 * its upper bound; the other two are capped at 1.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

public class GroupedAvpValidatorAoCSubscriptionInformation extends AbstractRuleSet {
    public GroupedAvpValidatorAoCSubscriptionInformation() {
        super(false);
        ruleOptional(2311, 0, Integer.MAX_VALUE);
        ruleOptional(2310, 0, 1);
        ruleOptional(2315, 0, 1);
    }
}
