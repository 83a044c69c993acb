package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumFinalUnitAction;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorFlows;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Ro AVP <tt>Flows</tt> (AVP code 510, vendor id 10415), of type Grouped.
 * <p/>
 * Holds a <tt>Media-Component-Number</tt> AVP, a set of <tt>Flow-Number</tt> AVPs
 * and a <tt>Final-Unit-Action</tt> AVP.
 */
public class AvpFlows extends DiameterGroupedAvp {

    /**
     * <tt>Flows</tt> AVP code.
     */
    public static final int code = 510;

    /**
     * <tt>Flows</tt> AVP vendor id.
     */
    public static final long vendorId = 10415;

    /**
     * <tt>Flows</tt> AVP name.
     */
    public static final String name = "Flows";

    /**
     * One static validator is shared by every Flows instance, so it must keep no state from one
     * validate call to the next.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorFlows();

    public AvpFlows(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpFlows(ByteBuffer buffer, boolean mRule) throws AbstractDiameterException {
        super(buffer, code, mRule, vendorId);
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public long getVendorId() {
        return vendorId;
    }

    /**
     * Adds a mRule=true <tt>Media-Component-Number</tt> AVP to the AVP list.<br/>
     *
     * @param mediaComponentNumber <tt>Media-Component-Number</tt> value
     * @return new AvpMediaComponentNumber added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpMediaComponentNumber addMediaComponentNumber(long mediaComponentNumber) throws ValidationException {
        // The child is always built with mRule true. No overload lets the caller clear it, and the
        // same holds for the other adders in this class.
        AvpMediaComponentNumber avp = new AvpMediaComponentNumber(buffer, true, mediaComponentNumber);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>Media-Component-Number</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public long getMediaComponentNumber() throws ValidationException {
        // The literals 518 and 10415L must stay equal to the Media-Component-Number code and
        // vendor. The cast throws ClassCastException if the child found there is not an Unsigned32
        // AVP.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(518, 10415L);
        if (avp == null) throw new MissingAvpException("Missing MediaComponentNumber AVP", 518);
        return avp.getUnsigned32();
    }

    /**
     * Adds a mRule=true <tt>Flow-Number</tt> AVP to the AVP list.<br/>
     *
     * @param flowNumber <tt>Flow-Number</tt> value
     * @return new AvpFlowNumber added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpFlowNumber addFlowNumber(long flowNumber) throws ValidationException {
        AvpFlowNumber avp = new AvpFlowNumber(buffer, true, flowNumber);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the values of all <tt>Flow-Number</tt> AVPs.
     *
     * @throws ValidationException if no such avp exists
     */
    public long[] getFlowNumbers() throws ValidationException {
        // Unlike the single-value getters, this collects every Flow-Number child that getAvpList
        // returns, not just one.
        List<DiameterAvp> list = getAvpList(AvpFlowNumber.code, AvpFlowNumber.vendorId);
        // An empty list throws instead of returning a zero-length array, so a returned array
        // always has at least one entry.
        if (list.isEmpty()) throw new MissingAvpException("Missing FlowNumber AVP", AvpFlowNumber.code);
        long[] result = new long[list.size()];
        int n = 0;
        for (DiameterAvp avp : list) {
            result[n] = ((DiameterUnsigned32Avp) avp).getUnsigned32();
            n++;
        }
        return result;
    }

    /**
     * Adds a mRule=true <tt>Final-Unit-Action</tt> AVP to the AVP list.<br/>
     *
     * @param finalUnitAction <tt>Final-Unit-Action</tt> value
     * @return new AvpFinalUnitAction added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpFinalUnitAction addFinalUnitAction(EnumFinalUnitAction finalUnitAction) throws ValidationException {
        // Only the enum's numeric code is stored, and getEnumFinalUnitAction maps it back. A null
        // finalUnitAction fails with NullPointerException before anything is added.
        AvpFinalUnitAction avp = new AvpFinalUnitAction(buffer, true, finalUnitAction.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>Final-Unit-Action</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public int getFinalUnitAction() throws ValidationException {
        // Looked up under vendor 0, although Flows itself is vendor 10415. Both halves of the key
        // must match for the lookup to succeed.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(449, 0L);
        if (avp == null) throw new MissingAvpException("Missing FinalUnitAction AVP", 449);
        return avp.getInteger32();
    }

    public EnumFinalUnitAction getEnumFinalUnitAction() throws ValidationException {
        int i = getFinalUnitAction();
        // A code that EnumFinalUnitAction does not list raises InvalidAvpValueException with 449 and the raw value. This
        // means fromCode only ever receives listed codes.
        if (!EnumFinalUnitAction.isValid(i)) {
            throw new InvalidAvpValueException(449, i);
        }
        return EnumFinalUnitAction.fromCode(i);
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpFlows(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // The base checks run first, then the Flows rules over the child list. A failure in either
        // surfaces as AbstractDiameterException.
        super.validate();
        validator.validate(getAvpList());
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

	@Override
	protected boolean isGrouped() {
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
