package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSessionPriority;

import java.nio.ByteBuffer;

/**
 * 
 * <pre>
 * <b>AVP Data Type</b>: Enumerated
 * <b>AVP Code</b>: 650
 * <b>Vendor ID</b>: 10415
 * </pre>
 *
 */
public class AvpSessionPriority extends DiameterEnumeratedAvp {

    /** Defaults */
    public static final String name = "SessionPriority";
    /**
     * Vendor id 10415 is non-zero, so getVRule reports Must. Change the two together.
     */
    public static final int code = 650;
    public static final long vendorId = 10415L;

    /**
     * 
     * @param buffer the buffer to append AvpSessionPriority to
     * @param mandatory the AVP Mandatory Flag
     * @param enumerated the AVP value
     */
    public AvpSessionPriority(ByteBuffer buffer, boolean mandatory, int enumerated) throws AbstractDiameterException {
        // getMRule reports MustNot, so passing true for mandatory sets a flag this AVP's rule
        // forbids.
        super(buffer, code, mandatory, vendorId, enumerated);
    }

    /**
     * 
     * @param avpBuffer the buffer to decode AvpSessionPriority from
     */
    public AvpSessionPriority(ByteBuffer avpBuffer, int offset) {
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

    /**
     * Checks the stored integer value against EnumSessionPriority, not the AVP code 650.
     */
    public boolean isValid() {
        return EnumSessionPriority.isValid(getInteger32());
    }

    public String getEnumName() {
        return EnumSessionPriority.getName(getInteger32());
    }

    /**
     * The name must match a constant exactly, including case. As with any Java enum valueOf, an
     * unknown name throws IllegalArgumentException and null throws NullPointerException.
     */
    public int getValue(final String enumName) throws IllegalArgumentException {
        return EnumSessionPriority.valueOf(enumName).getCode();
    }

    @Override
    public String toString() {
        // This local shadows the static field code. Here it is the AVP's value, not 650.
        final int code = getInteger32();
        // Any RuntimeException from the lookup falls back to the raw number, so a value with no
        // matching constant prints as digits instead of failing.
        try {
            return format(EnumSessionPriority.fromCode(code).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(code));
        }
    }

    @Override
    protected DiameterAvp parse(final ByteBuffer avpBuffer, final int offset) {
        return new AvpSessionPriority(avpBuffer, offset);
    }

    /**
     * 
     * @return AVP M Rule
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.MustNot;
    }

    /**
     * 
     * @return AVP V Rule
     */
    @Override
    public FlagRule getVRule() {
        return FlagRule.Must;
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
        return false;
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
