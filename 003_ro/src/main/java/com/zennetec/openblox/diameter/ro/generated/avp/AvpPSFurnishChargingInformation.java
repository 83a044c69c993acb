/*
 * Models grouped Diameter AVP 865, which holds a charging id, free-format data and an append flag,
 * each stored as its own child AVP. Each child has an add method that builds it with the mandatory
 * flag set and attaches it. Each child also has a getter that looks it up by code and vendor and
 * throws MissingAvpException when it is absent. Decoding goes through the offset constructor and
 * parse. validate runs the base checks before the child-list rules held in one static rule set.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPSAppendFreeFormatData;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorPSFurnishChargingInformation;

import java.nio.ByteBuffer;

public class AvpPSFurnishChargingInformation extends DiameterGroupedAvp {
    public static final String name = "PSFurnishChargingInformation";
    public static final int code = 865;
    public static final long vendorId = 10415;

    /**
     * One rule set instance is shared by every instance of this class; validate hands it the
     * current child list each time.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorPSFurnishChargingInformation();

    /**
     * Decode path used by parse: wraps an AVP already present in the buffer at offset.
     */
    public AvpPSFurnishChargingInformation(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Build path: creates the AVP with this class's code and vendor id and the caller's mandatory
     * flag; children are attached afterwards through the add methods.
     */
    public AvpPSFurnishChargingInformation(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
        super(buffer, code, isMandatory, vendorId);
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

    public Avp3GPPChargingId add3GPPChargingId(String value) throws ValidationException {
        // The child is given the inherited buffer, so it shares this group's buffer, and its
        // mandatory flag is always true regardless of how the group itself was built.
        Avp3GPPChargingId avp = new Avp3GPPChargingId(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public Avp3GPPChargingId add3GPPChargingId(byte[] rawValue) throws ValidationException {
        // Same as the String overload but passes the byte array to the child constructor instead
        // of a String.
        Avp3GPPChargingId avp = new Avp3GPPChargingId(buffer, true, rawValue);
        addAvp(avp);
        return avp;
    }

    public String get3GPPChargingId() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(2, 10415L);
        // A missing child throws MissingAvpException carrying code 2, so this getter never returns null.
        if (avp == null) throw new MissingAvpException("Missing 3GPPChargingId AVP", 2);
        return avp.getOctetString();
    }

    /**
     * Returns the bytes via getRaw instead of decoding them into a String; an absent child still
     * throws MissingAvpException with code 2.
     */
    public byte[] getRaw3GPPChargingId() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(2, 10415L);
        if (avp == null) throw new MissingAvpException("Missing 3GPPChargingId AVP", 2);
        return avp.getRaw();
    }

    public AvpPSFreeFormatData addPSFreeFormatData(String value) throws ValidationException {
        AvpPSFreeFormatData avp = new AvpPSFreeFormatData(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public AvpPSFreeFormatData addPSFreeFormatData(byte[] rawValue) throws ValidationException {
        AvpPSFreeFormatData avp = new AvpPSFreeFormatData(buffer, true, rawValue);
        addAvp(avp);
        return avp;
    }

    public String getPSFreeFormatData() throws ValidationException {
        // The cast assumes any child found under code 866 is octet-string based; a child of
        // another type fails with ClassCastException.
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(866, 10415L);
        if (avp == null) throw new MissingAvpException("Missing PSFreeFormatData AVP", 866);
        return avp.getOctetString();
    }

    public byte[] getRawPSFreeFormatData() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(866, 10415L);
        if (avp == null) throw new MissingAvpException("Missing PSFreeFormatData AVP", 866);
        return avp.getRaw();
    }

    public AvpPSAppendFreeFormatData addPSAppendFreeFormatData(EnumPSAppendFreeFormatData value) throws ValidationException {
        // Only the enum's code is stored, so the child holds a plain integer that
        // getPSAppendFreeFormatData later returns unchecked.
        AvpPSAppendFreeFormatData avp = new AvpPSAppendFreeFormatData(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    public int getPSAppendFreeFormatData() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(867, 10415L);
        if (avp == null) throw new MissingAvpException("Missing PSAppendFreeFormatData AVP", 867);
        return avp.getInteger32();
    }

    public EnumPSAppendFreeFormatData getEnumPSAppendFreeFormatData() throws ValidationException {
        // A missing child surfaces here as MissingAvpException from the integer getter, before the
        // enum check runs.
        int value = getPSAppendFreeFormatData();
        // An integer outside the enum throws InvalidAvpValueException with code 867 instead of being returned as null.
        if (!EnumPSAppendFreeFormatData.isValid(value)) throw new InvalidAvpValueException(867, value);
        return EnumPSAppendFreeFormatData.fromCode(value);
    }


    // Creates an instance of this AVP decoded from the buffer at the given offset.
    protected DiameterAvp parse(ByteBuffer buf, int offset) {
        return new AvpPSFurnishChargingInformation(buf, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // If the base checks throw, the rule set never runs, so it only ever sees a child list
        // that passed them.
        super.validate();
        validator.validate(getAvpList());
    }

    public FlagRule getMRule() {
        // M and V bits must be set and the P bit may be set, following the Diameter flag rules for
        // this AVP.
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
}
