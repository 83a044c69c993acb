package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP Definition for UserName.
 * # Base AVP
 * 1 User-Name UTF8String Must Must not May No
 */
//CHECKSTYLE:OFF
public class AvpUserName extends DiameterUTF8StringAvp {


    /**
     * Name reported by getName.
     */
    public static final String name = "UserName";


    /**
     * Wire AVP code returned by getCode and written by the encoding constructor.
     */
    public static final int code = 1;


    /**
     * Vendor id 0 marks a base-protocol AVP, matching the MustNot V rule.
     */
    public static final long vendorId = 0L;



    /**
     * Parsing constructor that reads the AVP at position in message.
     */
    public AvpUserName(ByteBuffer message, int position) {
        super(message, position);

    }

    /**
     * Encoding constructor that builds a new AVP from the given string, with this class's code and
     * vendor id.
     */
    public AvpUserName(ByteBuffer message, boolean mandatoryFlag, String value) throws AbstractDiameterException {
        super(message, AvpUserName.code, mandatoryFlag, AvpUserName.vendorId, value);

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
        // Returns a UserName instance, so parsing through a prototype keeps the concrete type.
        return new AvpUserName(message, position);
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
        return true;
    }
}
//CHECKSTYLE:ON
