/*
 * Sets occurrence limits for the children of a Multiple-Services-Credit-Control group, with one
 * optional rule per child AVP code and a maximum of 1 or Integer.MAX_VALUE; Offline-Charging
 * (1278) allows this group without limit.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the Multiple-Services-Credit-Control ABNF (AVP 456) in TS 32.299 (extending RFC 4006).
 * All children are optional. No upper bound for 446 (Used-Service-Unit), 439 (Service-Identifier),
 * 457 (G-S-U-Pool-Reference), 872 (Reporting-Reason), 1276 (AF-Correlation-Information), 1266
 * (Envelope) and 1249 (Service-Specific-Info).
 */
public class GroupedAvpValidatorMultipleServicesCreditControl extends AbstractRuleSet {
    /**
     * Every minimum is 0, so an empty group passes; only a second copy of a code capped at 1 goes
     * over a bound.
     */
    public GroupedAvpValidatorMultipleServicesCreditControl() {
        super(false);
        ruleOptional(431, 0, 1);
        ruleOptional(437, 0, 1);
        ruleOptional(446, 0, Integer.MAX_VALUE);
        ruleOptional(452, 0, 1);
        ruleOptional(439, 0, Integer.MAX_VALUE);
        ruleOptional(432, 0, 1);
        ruleOptional(457, 0, Integer.MAX_VALUE);
        ruleOptional(448, 0, 1);
        ruleOptional(268, 0, 1);
        ruleOptional(430, 0, 1);
        ruleOptional(868, 0, 1);
        ruleOptional(869, 0, 1);
        ruleOptional(1226, 0, 1);
        ruleOptional(871, 0, 1);
        ruleOptional(881, 0, 1);
        ruleOptional(872, 0, Integer.MAX_VALUE);
        ruleOptional(1264, 0, 1);
        ruleOptional(865, 0, 1);
        ruleOptional(2022, 0, 1);
        ruleOptional(1276, 0, Integer.MAX_VALUE);
        ruleOptional(1266, 0, Integer.MAX_VALUE);
        ruleOptional(1268, 0, 1);
        ruleOptional(1270, 0, 1);
        ruleOptional(1249, 0, Integer.MAX_VALUE);
        // 1016 is QoS-Information, allowed here once, and its own rule set caps each of its nine
        // children at 1.
        ruleOptional(1016, 0, 1);
    }
}
