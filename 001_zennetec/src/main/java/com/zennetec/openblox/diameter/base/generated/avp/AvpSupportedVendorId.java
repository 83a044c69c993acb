package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP Definition for SupportedVendorId.
 * # Base AVP
 * 265 SupportedVendorId Unsigned32 Must Must not May No
 */
//CHECKSTYLE:OFF
public class AvpSupportedVendorId extends DiameterUnsigned32Avp {


    /**
     * Name reported by getName; it is the run-together form, unlike the spaced labels in other
     * classes' headers.
     */
    public static final String name = "SupportedVendorId";


    /**
     * Wire AVP code, written into the header by the encoding constructor and returned by getCode.
     */
    public static final int code = 265;


    /**
     * Vendor id 0 marks a base-protocol AVP. This matches the MustNot V rule: no Vendor-Id field
     * is carried in the header.
     */
    public static final long vendorId = 0L;


    /**
     * Parsing constructor that reads the AVP found at position in message.
     */
    public AvpSupportedVendorId(ByteBuffer message, int position) {
        super(message, position);

    }

    /**
     * Encoding constructor that builds a new AVP with this class's code, vendor id 0 and the given
     * value.
     */
    public AvpSupportedVendorId(ByteBuffer message, boolean mandatoryFlag, long value) throws AbstractDiameterException {
        super(message, AvpSupportedVendorId.code, mandatoryFlag, AvpSupportedVendorId.vendorId, value);

    }

    /**
     * Method getName - Getter for name
     *
     * @return String - name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Method getCode - Getter for code
     *
     * @return int - code
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Method getVendorId - Getter for vendorId
     *
     * @return long - vendorId
     */
    @Override
    public long getVendorId() {
        return vendorId;
    }


    @Override
    protected DiameterAvp parse(ByteBuffer message, int position) {
        return new AvpSupportedVendorId(message, position);
    }


    @Override
    protected long getKeyCode() {
        // Ties this AVP to the Base standard's application id.
        return Standard.Base.getApplicationId();
    }

    /**
     * Method getMRule - Rule definition for M.
     *
     * @return FlagRule
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * Method getVRule - Rule definition for V.
     *
     * @return FlagRule
     */
    @Override
    public FlagRule getVRule() {
        return FlagRule.MustNot;
    }

    /**
     * Method getPRule - Rule definition for P.
     *
     * @return FlagRule
     */
    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }


    @Override
    protected boolean isGrouped() {
        return false;
    }
}
//CHECKSTYLE:ON
