/*
 * Wraps the base-protocol Unsigned32 AVP with code 278 and vendor id 0, built on
 * DiameterUnsigned32Avp over a shared ByteBuffer. A new value is passed as a long, and decoding is
 * done from an offset. M is reported as required and V as forbidden.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
 *      AVP Code  278
 *      AVP Name  Origin-State-Id
 * </pre>
 */
public class AvpOriginStateId extends DiameterUnsigned32Avp {

    public static final String name = "OriginStateId";
    public static final int code = 278;
    /**
     * Zero means no vendor, matching the MustNot answer from getVRule.
     */
    public static final long vendorId = 0;

    /*
     * constructors
     */
    public AvpOriginStateId(ByteBuffer buffer, int offset) {
        // Reads an AVP already encoded at offset in the buffer.
        super(buffer, offset);
    }

    public AvpOriginStateId(ByteBuffer buffer, boolean mandatory, long value) throws AbstractDiameterException {
        // The value is a long because an unsigned 32-bit field reaches 4294967295, which is beyond
        // the int maximum of 2147483647.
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
        // Factory that returns this subclass for bytes at position, keeping this name and these
        // flag rules after decoding.
        return new AvpOriginStateId(buffer, position);
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.MustNot;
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
