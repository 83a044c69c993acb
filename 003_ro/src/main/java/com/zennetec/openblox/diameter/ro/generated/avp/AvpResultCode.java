package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * This AVP contains the result of the operation.
 */
public class AvpResultCode extends DiameterUnsigned32Avp {

    /**
     * Unique name of AvpResultCode.
     */
    public static final String name = "ResultCode";

    /**
     * Unique code of AvpResultCode.
     */
    public static final int code = 268;

    /**
     * Vendor id of this AVP (none).
     */
    public static final long vendorId = 0L;

    /**
     * Constructs an instance of AvpResultCode. <br>
     *
     * @param buffer     raw value of this AVP
     * @param offset offset of the AVP in the buffer
     */
    public AvpResultCode(ByteBuffer buffer, int offset) {
        // Wraps a received value; the originator flag selects between an own buffer and the
        // peer's.
        super(buffer, offset);
    }

    /**
     * Constructs an instance of AvpResultCode to be sent with the message. <br>
     */
    public AvpResultCode(ByteBuffer buffer, boolean mandatory, long value) throws AbstractDiameterException {
        // value is a long because Unsigned32 runs up to 4294967295, beyond Integer.MAX_VALUE
        // (2147483647).
        super(buffer, code, mandatory, vendorId, value);
    }

    /**
     * Gets the name of this AVP.
     *
     * @return the name of this AVP
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Gets the code of this AVP.
     *
     * @return the code of this AVP
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Gets the vendor-id of this AVP.
     *
     * @return the vendor-id of this AVP
     */
    @Override
    public long getVendorId() {
        return vendorId;
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Returning this class keeps the name, code and flag rules of this file for instances made
        // through the base.
        return new AvpResultCode(buffer, offset);
    }

    /**
     * Gets the M-rule of this AVP.
     *
     * @return the M-rule of this AVP
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * Gets the V-rule of this AVP.
     *
     * @return the V-rule of this AVP
     */
    @Override
    public FlagRule getVRule() {
        // MustNot matches vendor id 0; the 3GPP AVPs with vendor id 10415 use Must.
        return FlagRule.MustNot;
    }

    /**
     * Gets the P-rule of this AVP.
     *
     * @return the P-rule of this AVP
     */
    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    /**
     * Gets whether or not this AVP restricted.
     *
     * @return true if this AVP is restricted, false otherwise
     */
    @Override
    protected boolean isGrouped() {
        return false;
    }

    /**
     * Gets the application-id this AVP defined for.
     *
     * @return the application-id this AVP defined for
     */
    @Override
    protected long getKeyCode() {
        // Ties this AVP to the Ro application id.
        return Standard.Ro.getApplicationId();

    }
}
