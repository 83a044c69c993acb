package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * 
 * <pre>
 * <b>AVP Data Type</b>: UTF8String
 * <b>AVP Code</b>: 1403
 * <b>Vendor ID</b>: 0
 * </pre>
 *
 */
public class AvpSoftwareVersion extends DiameterUTF8StringAvp {

    /** Defaults */
    public static final String name = "SoftwareVersion";
    /**
     * Code 1403 and vendor id 0 are what getCode and getVendorId return, so this pair identifies
     * the AVP when it is built or decoded.
     */
    public static final int code = 1403;
    public static final long vendorId = 0L;

    /**
     * 
     * @param buffer the buffer to append AvpSoftwareVersion to
     * @param mandatory the AVP Mandatory Flag
     * @param UTF8String the AVP value
     */
    public AvpSoftwareVersion(ByteBuffer buffer, boolean mandatory, String UTF8String) throws AbstractDiameterException {
        // The mandatory flag is passed through as given. getMRule reports Must, so passing false
        // builds an AVP that disagrees with its own M rule.
        super(buffer, code, mandatory, vendorId, UTF8String);
    }

    /**
     * 
     * @param avpBuffer the buffer to decode AvpSoftwareVersion from
     */
    public AvpSoftwareVersion(ByteBuffer avpBuffer, int offset) {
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
     * Builds a new AvpSoftwareVersion over the given buffer and length, so the result carries this
     * class's name, code and flag rules rather than the base type's.
     */
    @Override
    protected DiameterAvp parse(final ByteBuffer avpBuffer, final int offset) {
        return new AvpSoftwareVersion(avpBuffer, offset);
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
