/*
 * Builds the rule table for one grouped AVP at construction: each ruleOptional call hands the
 * inherited rule set a child code with a minimum and maximum count. Every minimum here is 0, so an
 * SMS-Information group with no children meets all of these rules.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the SMS-Information ABNF (AVP 2000) in TS 32.299. All children are optional. No upper
 * bound for 2026 (Recipient-Info).
 */
public class GroupedAvpValidatorSMSInformation extends AbstractRuleSet {
    public GroupedAvpValidatorSMSInformation() {
        super(false);
        ruleOptional(2016, 0, 1);
        ruleOptional(2018, 0, 1);
        ruleOptional(2008, 0, 1);
        ruleOptional(2017, 0, 1);
        ruleOptional(2001, 0, 1);
        ruleOptional(2012, 0, 1);
        ruleOptional(2007, 0, 1);
        ruleOptional(2009, 0, 1);
        ruleOptional(2013, 0, 1);
        ruleOptional(2011, 0, 1);
        ruleOptional(2014, 0, 1);
        ruleOptional(2015, 0, 1);
        ruleOptional(2019, 0, 1);
        // Integer.MAX_VALUE acts as the ceiling, so a group carrying, say, five 2026 children
        // stays within bounds.
        ruleOptional(2026, 0, Integer.MAX_VALUE);
        ruleOptional(2027, 0, 1);
        ruleOptional(2029, 0, 1);
    }
}
