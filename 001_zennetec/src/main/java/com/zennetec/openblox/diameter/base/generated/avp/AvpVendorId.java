package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP Definition for VendorId.
 * # Base AVP
 * 266 VendorId Unsigned32 Must Must not May No
 */
//CHECKSTYLE:OFF
public class AvpVendorId extends DiameterUnsigned32Avp {


    /**
     * Name reported by getName.
     */
    public static final String name = "VendorId";


    /**
     * Wire AVP code. getVendorIds in AvpVendorSpecificApplicationId looks children up by this
     * code.
     */
    public static final int code = 266;


    /**
     * Vendor id 0 marks a base-protocol AVP, matching the MustNot V rule.
     */
    public static final long vendorId = 0L;


    /**
     * Parsing constructor that reads the AVP at position in message.
     */
    public AvpVendorId(ByteBuffer message, int position) {
        super(message, position);

    }

    /**
     * Encoding constructor. The value is an unsigned 32-bit quantity held in a long.
     */
    public AvpVendorId(ByteBuffer message, boolean mandatoryFlag, long value) throws AbstractDiameterException {
        super(message, AvpVendorId.code, mandatoryFlag, AvpVendorId.vendorId, value);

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
        // Returns a VendorId instance, so parsing through a prototype keeps the concrete type.
        return new AvpVendorId(message, position);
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
