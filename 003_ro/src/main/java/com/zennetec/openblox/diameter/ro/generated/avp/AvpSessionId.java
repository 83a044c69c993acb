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
 * <b>AVP Code</b>: 263
 * <b>Vendor ID</b>: 0
 * </pre>
 *
 */
public class AvpSessionId extends DiameterUTF8StringAvp {

    /** Defaults */
    public static final String name = "SessionId";
    /**
     * Code 263 and vendor id 0 are what getCode and getVendorId return, so this pair identifies
     * the AVP. Vendor id 0 means no Vendor-ID field, which is why the V rule below is MustNot.
     */
    public static final int code = 263;
    public static final long vendorId = 0L;

    /**
     * 
     * @param buffer the buffer to append AvpSessionId to
     * @param mandatory the AVP Mandatory Flag
     * @param UTF8String the AVP value
     */
    public AvpSessionId(ByteBuffer buffer, boolean mandatory, String UTF8String) throws AbstractDiameterException {
        // The mandatory flag is passed through as given. getMRule reports Must, so passing false
        // builds an AVP that disagrees with its own M rule.
        super(buffer, code, mandatory, vendorId, UTF8String);
    }

    /**
     * 
     * @param avpBuffer the buffer to decode AvpSessionId from
     */
    public AvpSessionId(ByteBuffer avpBuffer, int offset) {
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

    @Override
    protected DiameterAvp parse(final ByteBuffer avpBuffer, final int offset) {
        return new AvpSessionId(avpBuffer, offset);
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
        // Matches vendor id 0. A non-zero vendorId would need Must here, so change the two
        // together.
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
