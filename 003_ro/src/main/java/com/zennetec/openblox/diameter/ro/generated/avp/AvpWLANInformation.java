/*
 * Models the grouped 3GPP-vendor AVP 875, whose children are WLAN session, PDG, WAG,
 * radio-container and UE local address AVPs. Each add method builds a child on this AVP's buffer
 * with the M flag set, appends it through addAvp and returns it so the caller can keep filling it,
 * as with the grouped WLANRadioContainer child. Each get method looks the child up by code and
 * vendorId, casts it to its base coding type and throws MissingAvpException when it is absent.
 * validate() runs the base checks and then the shared rule set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorWLANInformation;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * <p>AVP: WLANInformation (875/3GPP)
 * <p>Data Type: Grouped</p>
 */

public class AvpWLANInformation extends DiameterGroupedAvp {
    public static final String name = "WLANInformation";
    public static final int code = 875;
    public static final long vendorId = 10415;

    /**
     * One rule-set instance is shared by every AvpWLANInformation, and validate() passes it the
     * child list on each call.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorWLANInformation();

    public AvpWLANInformation (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    public AvpWLANInformation (final ByteBuffer buffer, final boolean mandatoryFlag) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    /**
     * The child is always created with the M flag true, whatever flag this grouped AVP carries,
     * and addAvp attaches it before it is returned.
     */
    public AvpWLANSessionId addWLANSessionId(final String value) throws ValidationException {
        final AvpWLANSessionId avp = new AvpWLANSessionId(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the child found by getAvp, and a missing child throws
     * MissingAvpException carrying the code rather than returning null. A child with that code and
     * vendor but a different coding class would fail the cast with ClassCastException.
     */
    public String getWLANSessionId() throws ValidationException {
        final DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(AvpWLANSessionId.code, AvpWLANSessionId.vendorId);
        if(null==avp) throw new MissingAvpException("Missing WLANSessionId AVP", AvpWLANSessionId.code);
        return avp.getUTF8String();
    }

    public AvpPDGAddress addPDGAddress(final InetAddress addr) throws ValidationException {
        final AvpPDGAddress avp = new AvpPDGAddress(buffer, true, addr);
        addAvp(avp);
        return avp;
    }

    /**
     * Raw-bytes overload of addPDGAddress, for callers that already hold the encoded address.
     */
    public AvpPDGAddress addPDGAddress(final byte[] raw) throws ValidationException {
        final AvpPDGAddress avp = new AvpPDGAddress(buffer, true, raw);
        addAvp(avp);
        return avp;
    }

    /**
     * Looks the child up by the literal code 895 and vendor 10415 instead of constants from
     * AvpPDGAddress, so any change to those constants has to be repeated here and in the
     * exception.
     */
    public InetAddress getPDGAddress() throws ValidationException {
        final DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(895, 10415L);
        if(null==avp) throw new MissingAvpException("Missing PDGAddress AVP", 895);
        return avp.getAddress();
    }

    /**
     * Returns the address bytes instead of an InetAddress, for callers that want the undecoded
     * form.
     */
    public byte[] getRawPDGAddress() throws ValidationException {
        final DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(895, 10415L);
        if(null==avp) throw new MissingAvpException("Missing PDGAddress AVP", 895);
        return avp.getRaw();
    }

    public AvpPDGChargingId addPDGChargingId(final long value) throws ValidationException {
        final AvpPDGChargingId avp = new AvpPDGChargingId(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * The unsigned 32-bit value comes back as a long, which is wide enough for the whole range up
     * to 4294967295.
     */
    public long getPDGChargingId() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(896, 10415L);
        if(null==avp) throw new MissingAvpException("Missing PDGChargingId AVP", 896);
        return avp.getUnsigned32();
    }

    public AvpWAGAddress addWAGAddress(final InetAddress addr) throws ValidationException {
        final AvpWAGAddress avp = new AvpWAGAddress(buffer, true, addr);
        addAvp(avp);
        return avp;
    }

    public AvpWAGAddress addWAGAddress(final byte[] raw) throws ValidationException {
        final AvpWAGAddress avp = new AvpWAGAddress(buffer, true, raw);
        addAvp(avp);
        return avp;
    }

    /**
     * Uses AvpWAGAddress.code and vendorId, so this lookup key follows that class's constants.
     */
    public InetAddress getWAGAddress() throws ValidationException {
        final DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(AvpWAGAddress.code, AvpWAGAddress.vendorId);
        if(null==avp) throw new MissingAvpException("Missing WAGAddress AVP", AvpWAGAddress.code);
        return avp.getAddress();
    }

    public byte[] getRawWAGAddress() throws ValidationException {
        final DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(AvpWAGAddress.code, AvpWAGAddress.vendorId);
        if(null==avp) throw new MissingAvpException("Missing WAGAddress AVP", AvpWAGAddress.code);
        return avp.getRaw();
    }

    public AvpWAGPLMNId addWAGPLMNId(final String value) throws ValidationException {
        final AvpWAGPLMNId avp = new AvpWAGPLMNId(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public AvpWAGPLMNId addWAGPLMNId(final byte[] raw) throws ValidationException {
        final AvpWAGPLMNId avp = new AvpWAGPLMNId(buffer, true, raw);
        addAvp(avp);
        return avp;
    }

    /**
     * Gives the octet string as a String, as DiameterOctetStringAvp converts it, while
     * getRawWAGPLMNId returns the bytes instead.
     */
    public String getWAGPLMNId() throws ValidationException {
        final DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(AvpWAGPLMNId.code, AvpWAGPLMNId.vendorId);
        if(null==avp) throw new MissingAvpException("Missing WAGPLMNId AVP", AvpWAGPLMNId.code);
        return avp.getOctetString();
    }

    public byte[] getRawWAGPLMNId() throws ValidationException {
        final DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(AvpWAGPLMNId.code, AvpWAGPLMNId.vendorId);
        if(null==avp) throw new MissingAvpException("Missing WAGPLMNId AVP", AvpWAGPLMNId.code);
        return avp.getRaw();
    }

    /**
     * Adds an empty grouped child and returns it, and its own add methods then fill it while its
     * validate() checks those children.
     */
    public AvpWLANRadioContainer addGroupedWLANRadioContainer() throws ValidationException {
        final AvpWLANRadioContainer avp = new AvpWLANRadioContainer(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * The cast is to AvpWLANRadioContainer itself, so the caller gets the typed getters of the
     * nested group.
     */
    public AvpWLANRadioContainer getGroupedWLANRadioContainer() throws ValidationException {
        final AvpWLANRadioContainer avp = (AvpWLANRadioContainer) getAvp(AvpWLANRadioContainer.code, AvpWLANRadioContainer.vendorId);
        if(null==avp) throw new MissingAvpException("Missing WLANRadioContainer AVP", AvpWLANRadioContainer.code);
        return avp;
    }

    public AvpWLANUELocalIPAddress addWLANUELocalIPAddress(final InetAddress addr) throws ValidationException {
        final AvpWLANUELocalIPAddress avp = new AvpWLANUELocalIPAddress(buffer, true, addr);
        addAvp(avp);
        return avp;
    }

    public AvpWLANUELocalIPAddress addWLANUELocalIPAddress(final byte[] raw) throws ValidationException {
        final AvpWLANUELocalIPAddress avp = new AvpWLANUELocalIPAddress(buffer, true, raw);
        addAvp(avp);
        return avp;
    }

    /**
     * Like the PDG lookups, this uses the literal pair 894 and 10415 rather than constants from
     * AvpWLANUELocalIPAddress.
     */
    public InetAddress getWLANUELocalIPAddress() throws ValidationException {
        final DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(894, 10415L);
        if(null==avp) throw new MissingAvpException("Missing WLANUELocalIPAddress AVP", 894);
        return avp.getAddress();
    }

    public byte[] getRawWLANUELocalIPAddress() throws ValidationException {
        final DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(894, 10415L);
        if(null==avp) throw new MissingAvpException("Missing WLANUELocalIPAddress AVP", 894);
        return avp.getRaw();
    }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpWLANInformation(buffer, offset);
    }

    /**
     * The base checks run first and the child rules only after them, so an exception from
     * super.validate() stops before the rule set is consulted.
     */
    @Override
    protected void validate() throws AbstractDiameterException {
        super.validate();
        validator.validate(getAvpList());
    }

    /**
     * M and V are Must, and the V rule fits the non-zero vendorId 10415.
     */
    public FlagRule getMRule() { return FlagRule.Must; }
    public FlagRule getVRule() { return FlagRule.Must; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return false; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
