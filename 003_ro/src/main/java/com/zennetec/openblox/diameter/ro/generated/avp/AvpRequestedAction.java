package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRequestedAction;

import java.nio.ByteBuffer;

/**
 * This AVP holds the representation of the necessary action for which authorization is requested.
 */
public class AvpRequestedAction extends DiameterEnumeratedAvp {

    /**
     * Unique name of AvpRequestedAction.
     */
    public static final String name = "RequestedAction";

    /**
     * Unique code of AvpRequestedAction.
     */
    public static final int code = 436;

    /**
     * Vendor id of this AVP (none).
     */
    public static final long vendorId = 0L;

    /**
     * Constructs an instance of AvpRequestedAction. <br>
     *
     * @param buffer     raw value of this AVP
     * @param offset offset of the AVP in the buffer
     */
    public AvpRequestedAction(ByteBuffer buffer, int offset) {
        // Wraps a received value; the originator flag selects between an own buffer and the
        // peer's.
        super(buffer, offset);
    }

    /**
     * Constructs an instance of AvpRequestedAction to be sent with the message. <br>
     */
    public AvpRequestedAction(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
        // Builds an outgoing AVP with code 436 and vendor id 0; value is the signed 32-bit
        // enumerated code.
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

    /**
     * Returns {@code true} if this {@code EnumRequestedAction} currently defined enumeration value, {@code false} otherwise.
     *
     * @return {@code true} if this {@code EnumRequestedAction} currently defined enumeration value, {@code false} otherwise
     */
    public boolean isValid() {
        // Tests the carried integer, which may hold a code that has no EnumRequestedAction
        // constant.
        return EnumRequestedAction.isValid(getInteger32());
    }

    /**
     * Returns the String name associated with this {@code EnumRequestedAction} value.
     *
     * @return the String name associated with the value of this {@code EnumRequestedAction}
     */
    public String getEnumName() {
        return EnumRequestedAction.getName(getInteger32());
    }

    /**
     * Returns the int value associated with this {@code EnumRequestedAction} value.
     *
     * @param name the name of {@code EnumRequestedAction} enumeration constant
     * @return the int value associated with the {@code EnumRequestedAction} enumeration constant that has specified name
     * @throws IllegalArgumentException in case there is no such {@code EnumRequestedAction} constant with the specified name
     */
    public int getValue(String name) throws IllegalArgumentException {
        // The parameter shadows the static field name, and the result does not depend on the value
        // this AVP carries.
        return EnumRequestedAction.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        // This local shadows the static field code, so it holds the carried value, not 436.
        final int code = getInteger32();
        // Any RuntimeException from the lookup falls back to the number: if 42 has no constant,
        // the text shows "42" instead of a name.
        try {
            return format(EnumRequestedAction.fromCode(code).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(code));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Returning this class keeps the name, code and flag rules of this file for instances made
        // through the base.
        return new AvpRequestedAction(buffer, offset);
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
        return true;
    }

    /**
     * Gets the application-id this AVP defined for.
     *
     * @return the application-id this AVP defined for
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();

    }
}
