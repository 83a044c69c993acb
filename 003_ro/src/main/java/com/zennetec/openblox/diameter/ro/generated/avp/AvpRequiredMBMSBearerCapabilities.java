package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * This AVP holds the required MBMS bearer capabilities.
 */
public class AvpRequiredMBMSBearerCapabilities extends DiameterUTF8StringAvp {

    /**
     * Unique name of AvpRequiredMBMSBearerCapabilities.
     */
    public static final String name = "RequiredMBMSBearerCapabilities";

    /**
     * Unique code of AvpRequiredMBMSBearerCapabilities.
     */
    public static final int code = 901;

    /**
     * 3GPP's vendor id.
     */
    public static final long vendorId = 10415L;

    /**
     * Constructs an instance of AvpRequiredMBMSBearerCapabilities. <br>
     *
     * @param buffer     raw value of this AVP
     * @param offset offset of the AVP in the buffer
     */
    public AvpRequiredMBMSBearerCapabilities(ByteBuffer buffer, int offset) {
        // Wraps a received value; the originator flag selects between an own buffer and the
        // peer's.
        super(buffer, offset);
    }

    /**
     * Constructs an instance of AvpRequiredMBMSBearerCapabilities to be sent with the message. <br>
     */
    public AvpRequiredMBMSBearerCapabilities(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException {
        // Builds an outgoing AVP carrying value as a UTF-8 string under code 901 and the 3GPP
        // vendor id.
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
        return new AvpRequiredMBMSBearerCapabilities(buffer, offset);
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
        // Must matches the nonzero vendor id 10415.
        return FlagRule.Must;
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
        return true;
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
