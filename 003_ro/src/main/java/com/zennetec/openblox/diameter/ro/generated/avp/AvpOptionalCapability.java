package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
 *      M bit must be set.
 *      V bit shall be set.
 *      Vendor-id is set to 10415 (3GPP)
 *      AVP Code = 605
 *      Type Unsigned32
 *      Name OptionalCapability
 *      Optional Capability AVP
 * </pre>
 */
public class AvpOptionalCapability extends DiameterUnsigned32Avp {

    /**
     * Unsigned32 AVP with code 605 under vendor 10415. The V rule is Must because the vendor id is
     * non-zero.
     */
    public static final String name = "OptionalCapability";
    public static final int code = 605;
    public static final long vendorId = 10415;

    /*
     * constructors
     */
    public AvpOptionalCapability(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * The value is a long because Unsigned32 spans 0 to 4294967295. An int would turn anything
     * above 2147483647 negative.
     */
    public AvpOptionalCapability(ByteBuffer buffer, boolean mandatory, long value) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId, value);
    }

    /*
     * accessors
     */
    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public long getVendorId() {
        return vendorId;
    }

    /*
     * factory method
     */
    protected DiameterAvp parse(ByteBuffer buffer, int position) {
        // Builds this subclass over the given buffer and position, so the result reports this
        // class's name, code and flag rules.
        return new AvpOptionalCapability(buffer, position);
    }

    public FlagRule getMRule() {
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

    /*
     * To be overriden in case of application specific AVPs
     * @return the application id used by the AVP
     */
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

}
