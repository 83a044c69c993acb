/*
 * Describes AoCCostInformation, a grouped AVP holding an AccumulatedCost group, one or more
 * IncrementalCost groups and a CurrencyCode. The add methods encode a child on the parent's buffer
 * with the M bit set to true and append it. Grouped children are returned as objects so their own
 * children can be filled or read, and CurrencyCode is returned as a long. Each getter throws
 * MissingAvpException when its child is absent. validate runs the base checks, then a static rule
 * set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAoCCostInformation;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class AvpAoCCostInformation extends DiameterGroupedAvp {

    public AvpAoCCostInformation(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpAoCCostInformation(ByteBuffer buffer, boolean mbit) throws AbstractDiameterException {
        // Only the header is encoded here; the children are added afterwards.
        super(buffer, code, mbit, vendorId);
    }

    public static final String name = "AoCCostInformation";

    public String getName() {
        return name;
    }

    public static final int code = 2053;

    public int getCode() {
        return code;
    }

    public static final long vendorId = 10415;

    public long getVendorId() {
        return vendorId;
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

    protected boolean isGrouped() {
        return false;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    public AvpAccumulatedCost addGroupedAccumulatedCost() throws ValidationException {
        // The new AccumulatedCost group starts empty; the caller fills it through the returned
        // object.
        AvpAccumulatedCost avp = new AvpAccumulatedCost(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpAccumulatedCost getGroupedAccumulatedCost() throws ValidationException {
        // Returns the child group itself rather than a value, so its fields are read through the
        // AvpAccumulatedCost getters.
        AvpAccumulatedCost avp = (AvpAccumulatedCost)(getAvp(2052, 10415));
        if (avp == null)
            throw new MissingAvpException("Missing AccumulatedCost AVP", 2052);
        return avp;
    }

    public AvpIncrementalCost addGroupedIncrementalCost() throws ValidationException {
        // Each call appends another IncrementalCost group, so repeated calls give several of them,
        // all read back through getGroupedIncrementalCosts.
        AvpIncrementalCost avp = new AvpIncrementalCost(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Throws MissingAvpException when no IncrementalCost child exists, so a returned array always has at least one
     * element. Element order follows the list's iterator.
     */
    public AvpIncrementalCost[] getGroupedIncrementalCosts() throws ValidationException {
        List avps = getAvpList(2062, 10415);
        if (avps.isEmpty())
            throw new MissingAvpException("Missing IncrementalCost AVP", 2062);
        // The array is sized to the list, so with three IncrementalCost children the loop fills
        // indices 0, 1 and 2.
        AvpIncrementalCost[] res = new AvpIncrementalCost[avps.size()];
        int idx = 0;
        Iterator iterator = avps.iterator();
        while (iterator.hasNext()) {
            // The cast assumes every entry found under code 2062 and vendor 10415 is an
            // AvpIncrementalCost.
            res[idx] = (AvpIncrementalCost)(iterator.next());
                ++idx;
        }
        return res;
    }
    /**
     * Currency Code
     * Adds CurrencyCode AVP.
     * @param value - AVP data.
     * @return - Created AVP.
     */
    public AvpCurrencyCode addCurrencyCode(long value) throws ValidationException {
        AvpCurrencyCode avp = new AvpCurrencyCode(buffer, true, value);
        addAvp(avp);
        return avp;
    }
    /**
     * Returns Currency Code
     * Returns CurrencyCode AVP
     * @return - Requested AVP data.
     * @exception com.zennetec.openblox.diameter.exceptions.MissingAvpException - Missing required AVP
     */
    public long getCurrencyCode() throws ValidationException {
        // CurrencyCode is looked up under vendor 0, unlike the other children of this group, which
        // use 10415.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)(getAvp(425, 0));
        if (avp == null)
            throw new MissingAvpException("Missing CurrencyCode AVP", 425);
        // Unsigned32 is returned as a long, so a value above 2^31-1 is not read as negative.
        return avp.getUnsigned32();
    }

    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
            return new AvpAoCCostInformation(buffer, offset);
    }

    /**
     * Static and final: one rule set is shared by every AoCCostInformation and checks the child
     * list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorAoCCostInformation();

    @Override
    protected void validate() throws AbstractDiameterException {
        // This runs only if super.validate returns normally.
        super.validate();

        validator.validate(getAvpList());
    }
}
