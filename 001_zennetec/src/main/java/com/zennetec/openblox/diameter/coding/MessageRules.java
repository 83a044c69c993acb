package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.Named;
import com.zennetec.openblox.core.utils.collections.IntList;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.exceptions.PermanentAvpException;
import com.zennetec.openblox.diameter.exceptions.ResourceExhaustedException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of Ruleset classes containing rules for validation of a Diameter message.
 */
public abstract class MessageRules extends Named {

    /**
     * Seeds maxCode, so counts always covers codes 0 to 263 even with no rules. This code is also
     * the only one restricted to the first position.
     */
    private static final int SESSION_ID_CODE = 263;

    protected final boolean permitUnlisted;

    protected final IntList ruledCodes;
    protected final IntList minCounts;
    protected final IntList maxCounts;
    private int maxCode;

    /**
     * @param permitUnlisted whether AVPs with no rule are permitted
     */
    protected MessageRules(boolean permitUnlisted) {
        this.permitUnlisted = permitUnlisted;

        this.ruledCodes = new IntList();
        this.minCounts = new IntList();
        this.maxCounts = new IntList();
        this.maxCode = SESSION_ID_CODE;
    }

    /**
     * Invoked to validate this RuleSet to a given List of AVPs
     *
     * @param list List of AVPs to be validated
     * @throws AbstractDiameterException if there is a validation problem
     */
    public void validate(final List<? extends Avp> list) throws AbstractDiameterException {
        // Indexed directly by AVP code. For example, with rules for codes 1 and 300 the array has
        // 301 slots.
        final int[] counts = new int[maxCode + 1];
        final Set<Integer> otherCodes = new HashSet<Integer>();
        int unlistedCodes = 0;

        for (int x = 0; x < list.size(); x++) {
            DiameterAvp avp = (DiameterAvp) list.get(x);
            // Vendor-specific AVPs are not counted, so no rule ever applies to them.
            if ((avp instanceof DiameterVendorSpecificAvp) || (avp instanceof DiameterVendorSpecificGroupedAvp))
                continue; //todo check what can be validated here

            int code = avp.getCode();
            // Code 263 is accepted only as the first AVP. Anywhere else it throws
            // ResourceExhaustedException.
            if (x != 0 && code == SESSION_ID_CODE)
                throw new ResourceExhaustedException(avp);

            // Codes outside the array are counted once per distinct code through otherCodes.
            if (code < 0 || code >= counts.length) {
                if (otherCodes.add(code))
                    unlistedCodes += 1;
                continue;
            }

            // unlistedCodes counts distinct codes seen. Ruled codes are subtracted below, which
            // leaves only codes with no rule.
            if (counts[code] == 0)
                unlistedCodes += 1;
            counts[code] += 1;
        }

        // check for missing or too many occurrences and double occurrences
        for (int x = 0; x < ruledCodes.size(); x++) {
            int code = ruledCodes.get(x);
            final int count = counts[code];
            // Both bounds are inclusive. For example, a rule of min 1 and max 1 rejects 0
            // occurrences as missing and 2 as excessive.
            if (count < minCounts.get(x))
                throw new MissingAvpException(code);
            if (count > maxCounts.get(x))
                throw new ResourceExhaustedException(code);

            // reset count so the whole structure can be scanned quickly later.
            if (count > 0) {
                // Zeroing ruled codes leaves only unruled counts for the scan below.
                counts[code] = 0;
                unlistedCodes--;
            }
        }

        // If unlisted codes are not permitted and there are some, search for them
        if (!permitUnlisted && unlistedCodes > 0) {
            for (int x = 0; x < counts.length; x++) {
                if (counts[x] > 0) {
                    for (Object element : list) {
                        Avp a = (Avp) element;
                        if (a.getCode() == x)
                            throw new PermanentAvpException((DiameterAvp) a);
                    }
                }
            }
            for (Object element : list) {
                Avp a = (Avp) element;
                if (otherCodes.contains(a.getCode()))
                    throw new PermanentAvpException((DiameterAvp) a);
            }
        }
    }

    /**
     * Adds a rule for the given AVP code.
     *
     * @param code avpcode to rule
     * @param min  minimum number of occurrences
     * @param max  maximum number of occurrences
     */
    protected void ruleSingle(int code, int min, int max) {
        // ruleSingle, ruleOptional and ruleMandatory behave identically. Only min and max decide
        // validation.
        addRule(code, min, max);
    }

    /**
     * Adds a rule for the given AVP code.
     *
     * @param code avpcode to rule
     * @param min  minimum number of occurrences
     * @param max  maximum number of occurrences
     */
    protected void ruleOptional(int code, int min, int max) {
        addRule(code, min, max);
    }

    /**
     * Adds a rule for the given AVP code.
     *
     * @param code avpcode to rule
     * @param min  minimum number of occurrences
     * @param max  maximum number of occurrences
     */
    protected void ruleMandatory(int code, int min, int max) {
        addRule(code, min, max);
    }

    private void addRule(int code, int min, int max) {
        // These checks run only with assertions enabled.
        assert (!ruledCodes.contains(code)) : "AVP " + code + " appears more than once";
        assert (min >= 0) : "Invalid Min value " + min + " for " + code;
        assert (max >= min) : "Invalid Max value " + max + " for " + code;

        ruledCodes.add(code);
        minCounts.add(min);
        maxCounts.add(max);

        // Grows maxCode so that validate sizes counts to fit every ruled code.
        if (code > maxCode)
            maxCode = code;
    }
}
