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
 * <b>AVP Code</b>: 531
 * <b>Vendor ID</b>: 10415
 * </pre>
 *
 */
public class AvpSponsorIdentity extends DiameterUTF8StringAvp {

    /** Defaults */
    public static final String name = "SponsorIdentity";
    /**
     * Vendor id 10415 is non-zero, so getVRule reports Must. Change the two together.
     */
    public static final int code = 531;
    public static final long vendorId = 10415L;

    /**
     * 
     * @param buffer the buffer to append AvpSponsorIdentity to
     * @param mandatory the AVP Mandatory Flag
     * @param UTF8String the AVP value
     */
    public AvpSponsorIdentity(ByteBuffer buffer, boolean mandatory, String UTF8String) throws AbstractDiameterException {
        // getMRule reports MustNot, so passing true for mandatory sets a flag this AVP's rule
        // forbids.
        super(buffer, code, mandatory, vendorId, UTF8String);
    }

    /**
     * 
     * @param avpBuffer the buffer to decode AvpSponsorIdentity from
     */
    public AvpSponsorIdentity(ByteBuffer avpBuffer, int offset) {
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
     * Builds a new AvpSponsorIdentity over the given buffer and length, so the result keeps this
     * class's code, vendor id and flag rules.
     */
    @Override
    protected DiameterAvp parse(final ByteBuffer avpBuffer, final int offset) {
        return new AvpSponsorIdentity(avpBuffer, offset);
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
