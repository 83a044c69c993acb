/*
 * Models the grouped 3GPP-vendor AVP 892, which nests under WLANInformation and holds operator
 * name, location type, location information and WLAN technology children. Add methods create each
 * child on the shared buffer with the M flag true, append it with addAvp and return it. Get
 * methods find the child by code and vendor, cast it, and throw MissingAvpException if it is
 * absent. validate() runs the base checks and then the static rule set against the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorWLANRadioContainer;

import java.nio.ByteBuffer;

/**
 * <p>AVP: WLANRadioContainer (892/3GPP)
 * <p>Data Type: Grouped</p>
 */

public class AvpWLANRadioContainer extends DiameterGroupedAvp {
    public static final String name = "WLANRadioContainer";
    public static final int code = 892;
    public static final long vendorId = 10415;

    /**
     * Built once when the class loads and reused by every instance's validate().
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorWLANRadioContainer();

    public AvpWLANRadioContainer (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    public AvpWLANRadioContainer (final ByteBuffer buffer, final boolean mandatoryFlag) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    /**
     * String overload, while addOperatorName(byte[]) serves callers that hold the exact octets.
     */
    public AvpOperatorName addOperatorName(final String value) throws ValidationException {
        final AvpOperatorName avp = new AvpOperatorName(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public AvpOperatorName addOperatorName(final byte[] raw) throws ValidationException {
        final AvpOperatorName avp = new AvpOperatorName(buffer, true, raw);
        addAvp(avp);
        return avp;
    }

    /**
     * Looks up by the literal code 9990 and vendor 10415, the same code given to the exception,
     * instead of constants from AvpOperatorName.
     */
    public String getOperatorName() throws ValidationException {
        final DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(9990, 10415L);
        if(null==avp) throw new MissingAvpException("Missing OperatorName AVP", 9990);
        return avp.getOctetString();
    }

    public byte[] getRawOperatorName() throws ValidationException {
        final DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(9990, 10415L);
        if(null==avp) throw new MissingAvpException("Missing OperatorName AVP", 9990);
        return avp.getRaw();
    }

    /**
     * Returns the new grouped child empty, for the caller to fill through its own add methods.
     */
    public AvpLocationType addGroupedLocationType() throws ValidationException {
        final AvpLocationType avp = new AvpLocationType(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Casts to AvpLocationType so the caller gets the nested group, and the lookup uses the
     * literal pair 1244 and 10415.
     */
    public AvpLocationType getGroupedLocationType() throws ValidationException {
        final AvpLocationType avp = (AvpLocationType) getAvp(1244, 10415L);
        if(null==avp) throw new MissingAvpException("Missing LocationType AVP", 1244);
        return avp;
    }

    public AvpLocationInformation addLocationInformation(final String value) throws ValidationException {
        final AvpLocationInformation avp = new AvpLocationInformation(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Reads a UTF-8 string child found by the literal code 9991, and throws instead of returning
     * null when it is absent.
     */
    public String getLocationInformation() throws ValidationException {
        final DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(9991, 10415L);
        if(null==avp) throw new MissingAvpException("Missing LocationInformation AVP", 9991);
        return avp.getUTF8String();
    }

    /**
     * The unsigned 32-bit technology value is passed as a long to cover the full range up to
     * 4294967295.
     */
    public AvpWLANTechnology addWLANTechnology(final long value) throws ValidationException {
        final AvpWLANTechnology avp = new AvpWLANTechnology(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Unlike the literal lookups above, this one keys on AvpWLANTechnology's own constants.
     */
    public long getWLANTechnology() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(AvpWLANTechnology.code, AvpWLANTechnology.vendorId);
        if(null==avp) throw new MissingAvpException("Missing WLANTechnology AVP", AvpWLANTechnology.code);
        return avp.getUnsigned32();
    }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpWLANRadioContainer(buffer, offset);
    }

    /**
     * Child rules run only once super.validate() has returned without throwing.
     */
    @Override
    protected void validate() throws AbstractDiameterException {
        super.validate();
        validator.validate(getAvpList());
    }

    public FlagRule getMRule() { return FlagRule.Must; }
    public FlagRule getVRule() { return FlagRule.Must; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return false; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
