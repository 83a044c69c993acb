/*
 * Groups per-period traffic data under grouped AVP 2046: a nested QoSInformation group, four
 * Unsigned64 accounting counters, a change condition, a change time and a user location value. Add
 * methods encode a mandatory child into the shared buffer and append it. Getters find a child by
 * code and vendor ID, cast it to its base type and throw MissingAvpException when it is absent.
 * The counters are looked up with vendor ID 0, while the other children use this class's vendorId.
 * validate runs the base checks and then the static rule set.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorTrafficDataVolumes;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpTrafficDataVolumes extends DiameterGroupedAvp {

    public final static String name = "TrafficDataVolumes";
    public final static int code = 2046;
    public static final long vendorId = 10415;

    /**
     * One rule set is shared by every instance; validate applies it to the child list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorTrafficDataVolumes();

    public AvpTrafficDataVolumes(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpTrafficDataVolumes(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
    }

    public String getName() {
        return name;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public long getVendorId() {
        return vendorId;
    }

    public AvpQoSInformation addGroupedQoSInformation() throws ValidationException {
        // Returns the nested group while it is still empty. The caller fills it through the
        // returned object, which is already in this group's child list.
        AvpQoSInformation value = new AvpQoSInformation(buffer, true);
        this.addAvp(value);
        return value;
    }

    public AvpQoSInformation getGroupedQoSInformation() throws ValidationException {
        // Casts straight to AvpQoSInformation, so the child with code 1016 under vendorId must be
        // of that class, or ClassCastException follows.
        AvpQoSInformation value = (AvpQoSInformation) getAvp(1016, vendorId);
        if (value == null) {
            throw new MissingAvpException("Missing QoSInformation AVP", 1016);
        }
        return value;
    }

    public AvpAccountingInputOctets addAccountingInputOctets(long value) throws ValidationException {
        AvpAccountingInputOctets avp = new AvpAccountingInputOctets(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public long getAccountingInputOctets() throws ValidationException {
        // Matches on code 363 with vendor ID 0 rather than vendorId, so a child with code 363
        // under a different vendor ID is not found here and the call throws.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(363, 0);
        if (avp == null) {
            throw new MissingAvpException("Missing AccountingInputOctets AVP", 363);
        }
        // The Unsigned64 value comes back in a Java long; how values above Long.MAX_VALUE are
        // represented is decided by getUnsigned64.
        return avp.getUnsigned64();
    }

    public AvpAccountingInputPackets addAccountingInputPackets(long value) throws ValidationException {
        AvpAccountingInputPackets avp = new AvpAccountingInputPackets(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public long getAccountingInputPackets() throws ValidationException {
        // Same vendor ID 0 lookup as the other three counters, here for code 365.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(365, 0);
        if (avp == null) {
            throw new MissingAvpException("Missing AccountingInputPackets AVP", 365);
        }
        return avp.getUnsigned64();
    }

    public AvpAccountingOutputOctets addAccountingOutputOctets(long value) throws ValidationException {
        AvpAccountingOutputOctets avp = new AvpAccountingOutputOctets(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public long getAccountingOutputOctets() throws ValidationException {
        // Output octets use code 364, between input octets (363) and input packets (365), so keep
        // the codes straight when editing.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(364, 0);
        if (avp == null) {
            throw new MissingAvpException("Missing AccountingOutputOctets AVP", 364);
        }
        return avp.getUnsigned64();
    }

    public AvpAccountingOutputPackets addAccountingOutputPackets(long value) throws ValidationException {
        AvpAccountingOutputPackets avp = new AvpAccountingOutputPackets(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public long getAccountingOutputPackets() throws ValidationException {
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(366, 0);
        if (avp == null) {
            throw new MissingAvpException("Missing AccountingOutputPackets AVP", 366);
        }
        return avp.getUnsigned64();
    }

    public AvpChangeCondition addChangeCondition(int value) throws ValidationException {
        // Takes the raw integer code; nothing in this class checks it against an enum before it is
        // encoded.
        AvpChangeCondition avp = new AvpChangeCondition(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public int getChangeCondition() throws ValidationException {
        // Returns the stored Integer32 as a plain int, not as an enum constant or name.
        DiameterInteger32Avp avp = (DiameterInteger32Avp) getAvp(2037, vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing ChangeCondition AVP", 2037);
        }
        return avp.getInteger32();
    }

    public AvpChangeTime addChangeTime(Date value) throws ValidationException {
        AvpChangeTime avp = new AvpChangeTime(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public Date getChangeTime() throws ValidationException {
        DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(2038, vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing ChangeTime AVP", 2038);
        }
        return avp.getTime();
    }

    /**
     * Both overloads add child code 22 under vendorId: this one takes a String and the next one
     * takes bytes.
     */
    public Avp3GPPUserLocationInfo add3GPPUserLocationInfo(String value) throws ValidationException {
        Avp3GPPUserLocationInfo avp = new Avp3GPPUserLocationInfo(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public Avp3GPPUserLocationInfo add3GPPUserLocationInfo(byte[] value) throws ValidationException {
        Avp3GPPUserLocationInfo avp = new Avp3GPPUserLocationInfo(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public String get3GPPUserLocationInfo() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(22, vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing 3GPPUserLocationInfo AVP", 22);
        }
        // Uses the same lookup as getRaw3GPPUserLocationInfo but returns the octets as a String
        // through getOctetString, where the raw variant returns getRaw bytes.
        return avp.getOctetString();
    }

    public byte[] getRaw3GPPUserLocationInfo() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(22, vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing 3GPPUserLocationInfo AVP", 22);
        }
        return avp.getRaw();
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpTrafficDataVolumes(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // The base checks run first, and the rule set only runs if they pass without throwing.
        super.validate();
        validator.validate(getAvpList());
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

}
