/*
 * Encodes and decodes the enumerated AVP (code 450, vendor 0) that AvpSubscriptionId creates in
 * addSubscriptionIdType and reads back in getSubscriptionIdType. The raw integer is kept exactly
 * as decoded. isValid, getEnumName and toString map that integer to EnumSubscriptionIdType, and
 * getValue maps the other way, from a constant name to its code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSubscriptionIdType;

import java.nio.ByteBuffer;

/**
 * 
 * <pre>
 * <b>AVP Data Type</b>: Enumerated
 * <b>AVP Code</b>: 450
 * <b>Vendor ID</b>: 0
 * </pre>
 *
 */
public class AvpSubscriptionIdType extends DiameterEnumeratedAvp {

    /** Defaults */
    public static final String name = "SubscriptionIdType";
    public static final int code = 450;
    public static final long vendorId = 0L;

    /**
     * 
     * @param buffer the buffer to append AvpSubscriptionIdType to
     * @param mandatory the AVP Mandatory Flag
     * @param enumerated the AVP value
     */
    public AvpSubscriptionIdType(ByteBuffer buffer, boolean mandatory, int enumerated) throws AbstractDiameterException {
        // This class passes enumerated on without checking it against EnumSubscriptionIdType, so
        // an unlisted code is caught only later, by isValid or by
        // AvpSubscriptionId.getEnumSubscriptionIdType.
        super(buffer, code, mandatory, vendorId, enumerated);
    }

    /**
     * 
     * @param avpBuffer the buffer to decode AvpSubscriptionIdType from
     */
    public AvpSubscriptionIdType(ByteBuffer avpBuffer, int offset) {
        super(avpBuffer, offset);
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

    public boolean isValid() {
        return EnumSubscriptionIdType.isValid(getInteger32());
    }

    public String getEnumName() {
        return EnumSubscriptionIdType.getName(getInteger32());
    }

    /**
     * The enum's valueOf needs the exact constant name; it throws IllegalArgumentException for any
     * other name and NullPointerException for null.
     */
    public int getValue(final String enumName) throws IllegalArgumentException {
        return EnumSubscriptionIdType.valueOf(enumName).getCode();
    }

    @Override
    public String toString() {
        // This local code is the decoded value, and inside toString it hides the static code 450.
        final int code = getInteger32();
        try {
            return format(EnumSubscriptionIdType.fromCode(code).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(code));
        }
    }

    @Override
    protected DiameterAvp parse(final ByteBuffer avpBuffer, final int offset) {
        return new AvpSubscriptionIdType(avpBuffer, offset);
    }

    /**
     * 
     * @return AVP M Rule
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * 
     * @return AVP V Rule
     */
    @Override
    public FlagRule getVRule() {
        // V MustNot agrees with vendorId 0: this AVP carries no vendor-specific flag.
        return FlagRule.MustNot;
    }

    /**
     * 
     * @return AVP P Rule
     */
    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return true;
    }

    /**
     * 
     * @return AVP Application Id  
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
    
}
