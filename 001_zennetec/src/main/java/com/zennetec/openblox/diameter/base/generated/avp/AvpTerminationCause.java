package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP Definition for TerminationCause.
 * # Base AVP
 * 295 TerminationCause Enumerated Must Must not May No
 */
//CHECKSTYLE:OFF
public class AvpTerminationCause extends DiameterEnumeratedAvp {


    public static final String name = "TerminationCause";


    /**
     * Wire AVP code returned by getCode and used by the encoding constructor.
     */
    public static final int code = 295;


    /**
     * Vendor id 0 marks a base-protocol AVP. This is consistent with the MustNot V rule.
     */
    public static final long vendorId = 0L;



    /**
     * Parsing constructor that reads the AVP at position in message.
     */
    public AvpTerminationCause(ByteBuffer message, int position) {
        super(message, position);
    }

    /**
     * Encoding constructor. The value is taken as given and is not checked against
     * EnumTerminationCause here; isValid reports on it later.
     */
    public AvpTerminationCause(ByteBuffer message, boolean mandatoryFlag, int value) throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super(message, AvpTerminationCause.code, mandatoryFlag, AvpTerminationCause.vendorId, value);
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
    public boolean isValid() {
        // Valid only if the decoded integer is a code known to EnumTerminationCause.
        return com.zennetec.openblox.diameter.base.generated.enums.EnumTerminationCause.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        // Maps the decoded integer to its EnumTerminationCause name.
        return com.zennetec.openblox.diameter.base.generated.enums.EnumTerminationCause.getName(getInteger32());
    }

    @Override
    public int getValue(String value) throws IllegalArgumentException {
        // Looks up an enum constant by name and returns its code. An unknown name throws
        // IllegalArgumentException.
        return com.zennetec.openblox.diameter.base.generated.enums.EnumTerminationCause.valueOf(value).getCode();
    }

    @Override
    public String toString() {
        // Decode once, so the fallback prints the same number that the lookup used.
        int result = getInteger32();
        // The lookup can fail for a code that is not in EnumTerminationCause. Any RuntimeException
        // then falls back to the raw number, so an unlisted 99 prints as "99".
        try {
            return format(com.zennetec.openblox.diameter.base.generated.enums.EnumTerminationCause.fromCode(result).name());
        } catch (RuntimeException e){
            return format(String.valueOf(result));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer message, int position) {
        return new AvpTerminationCause(message, position);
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
