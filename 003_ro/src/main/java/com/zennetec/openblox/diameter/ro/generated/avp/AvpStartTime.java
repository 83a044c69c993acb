package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * 
 * <pre>
 * <b>AVP Data Type</b>: Time
 * <b>AVP Code</b>: 2041
 * <b>Vendor ID</b>: 10415
 * </pre>
 *
 */
public class AvpStartTime extends DiameterTimeAvp {

    /** Defaults */
    public static final String name = "StartTime";
    /**
     * Vendor id 10415 is non-zero, so getVRule reports Must. Change the two together.
     */
    public static final int code = 2041;
    public static final long vendorId = 10415L;

    /**
     * 
     * @param buffer the buffer to append AvpStartTime to
     * @param mandatory the AVP Mandatory Flag
     * @param Time the AVP value
     */
    public AvpStartTime(ByteBuffer buffer, boolean mandatory, Date Time) throws AbstractDiameterException {
        // A Diameter Time value counts whole seconds, so milliseconds in the Date are not carried.
        // getMRule reports Must, so passing false disagrees with that rule.
        super(buffer, code, mandatory, vendorId, Time);
    }

    /**
     * 
     * @param avpBuffer the buffer to decode AvpStartTime from
     */
    public AvpStartTime(ByteBuffer avpBuffer, int offset) {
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
     * Builds a new AvpStartTime over the given buffer and length, so the result keeps this class's
     * code and flag rules.
     */
    @Override
    protected DiameterAvp parse(final ByteBuffer avpBuffer, final int offset) {
        return new AvpStartTime(avpBuffer, offset);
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
