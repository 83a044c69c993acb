/*
 * Sets occurrence limits for the children of a PS-Information group: the constructor registers an
 * optional rule per child AVP code, capped at 1 except for the six codes that Integer.MAX_VALUE
 * leaves open.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.diameter.coding.AbstractRuleSet;

/**
 * Rules from the PS-Information ABNF (AVP 874) in TS 32.299. All children are optional. No upper
 * bound for 1227 (PDP-Address), 1228 (SGSN-Address), 847 (GGSN-Address), 2067 (SGW-Address), 2046
 * (Traffic-Data-Volumes) and 2040 (Service-Data-Container).
 */
public class GroupedAvpValidatorPSInformation extends AbstractRuleSet {
    public GroupedAvpValidatorPSInformation() {
        super(false);
        // Code 2 is optional here, while inside PS-Furnish-Charging-Information (865, below) it
        // must occur exactly once.
        ruleOptional(2, 0, 1);
        ruleOptional(2050, 0, 1);
        ruleOptional(2064, 0, 1);
        ruleOptional(3, 0, 1);
        ruleOptional(1227, 0, Integer.MAX_VALUE);
        ruleOptional(2051, 0, 1);
        ruleOptional(1016, 0, 1);
        ruleOptional(1228, 0, Integer.MAX_VALUE);
        ruleOptional(847, 0, Integer.MAX_VALUE);
        ruleOptional(2067, 0, Integer.MAX_VALUE);
        ruleOptional(846, 0, 1);
        ruleOptional(2047, 0, 1);
        ruleOptional(2065, 0, 1);
        ruleOptional(8, 0, 1);
        ruleOptional(2308, 0, 1);
        ruleOptional(9, 0, 1);
        ruleOptional(10, 0, 1);
        ruleOptional(30, 0, 1);
        ruleOptional(11, 0, 1);
        ruleOptional(12, 0, 1);
        ruleOptional(13, 0, 1);
        ruleOptional(2066, 0, 1);
        ruleOptional(18, 0, 1);
        ruleOptional(23, 0, 1);
        ruleOptional(1004, 0, 1);
        ruleOptional(22, 0, 1);
        ruleOptional(2319, 0, 1);
        ruleOptional(9010, 0, 1);
        ruleOptional(21, 0, 1);
        // 865 may occur once, and its own rules then require 2 and 866 exactly once each.
        ruleOptional(865, 0, 1);
        ruleOptional(1247, 0, 1);
        // 1278 is Offline-Charging, at most one here, yet it may hold any number of
        // Multiple-Services-Credit-Control (456) groups.
        ruleOptional(1278, 0, 1);
        ruleOptional(2046, 0, Integer.MAX_VALUE);
        ruleOptional(2040, 0, Integer.MAX_VALUE);
        ruleOptional(458, 0, 1);
        ruleOptional(1401, 0, 1);
        ruleOptional(2041, 0, 1);
        ruleOptional(2042, 0, 1);
        ruleOptional(2037, 0, 1);
        ruleOptional(2039, 0, 1);
        // Of the 41 rules, 35 cap their code at one occurrence.
        ruleOptional(2602, 0, 1);
    }
}
