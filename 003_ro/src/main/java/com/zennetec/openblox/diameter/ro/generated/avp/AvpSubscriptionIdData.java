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
 * <b>AVP Code</b>: 444
 * <b>Vendor ID</b>: 0
 * </pre>
 *
 */
public class AvpSubscriptionIdData extends DiameterUTF8StringAvp {

    /** Defaults */
    public static final String name = "SubscriptionIdData";
    /**
     * Code 444 with vendor id 0 is the pair that AvpSubscriptionId.getSubscriptionIdData looks up,
     * so it must stay in step with that lookup.
     */
    public static final int code = 444;
    public static final long vendorId = 0L;

    /**
     * 
     * @param buffer the buffer to append AvpSubscriptionIdData to
     * @param mandatory the AVP Mandatory Flag
     * @param UTF8String the AVP value
     */
    public AvpSubscriptionIdData(ByteBuffer buffer, boolean mandatory, String UTF8String) throws AbstractDiameterException {
        // getMRule reports Must, so passing false disagrees with that rule.
        // AvpSubscriptionId.addSubscriptionIdData always passes true.
        super(buffer, code, mandatory, vendorId, UTF8String);
    }

    /**
     * 
     * @param avpBuffer the buffer to decode AvpSubscriptionIdData from
     */
    public AvpSubscriptionIdData(ByteBuffer avpBuffer, int offset) {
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
        return new AvpSubscriptionIdData(avpBuffer, offset);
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
        // Matches vendor id 0. A non-zero vendorId would need Must here.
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
