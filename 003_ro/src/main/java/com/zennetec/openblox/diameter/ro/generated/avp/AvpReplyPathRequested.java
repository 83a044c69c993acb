package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReplyPathRequested;

import java.nio.ByteBuffer;

/**
 * This AVP holds the requirement to return the reply either on the same secure transport association as already established or to use the contents of the Reply-Path-Destination AVP to determine the reply-path.
 */
public class AvpReplyPathRequested extends DiameterEnumeratedAvp {

    /**
     * Unique name of AvpReplyPathRequested.
     */
    public static final String name = "ReplyPathRequested";

    /**
     * Unique code of AvpReplyPathRequested.
     */
    public static final int code = 2011;

    /**
     * 3GPP's vendor id.
     */
    public static final long vendorId = 10415L;

    /**
     * Constructs an instance of AvpReplyPathRequested. <br>
     *
     * @param buffer     raw value of this AVP
     * @param offset offset of the AVP in the buffer
     */
    public AvpReplyPathRequested(ByteBuffer buffer, int offset) {
        // Wraps a received value; the originator flag selects between an own buffer and the
        // peer's.
        super(buffer, offset);
    }

    /**
     * Constructs an instance of AvpReplyPathRequested to be sent with the message. <br>
     */
    public AvpReplyPathRequested(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
        // The value is an int because a Diameter Enumerated AVP carries a signed 32-bit integer.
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
     * Returns {@code true} if this {@code EnumReplyPathRequested} currently defined enumeration value, {@code false} otherwise.
     *
     * @return {@code true} if this {@code EnumReplyPathRequested} currently defined enumeration value, {@code false} otherwise
     */
    public boolean isValid() {
        // Tests the carried integer, which may hold a code that has no EnumReplyPathRequested
        // constant.
        return EnumReplyPathRequested.isValid(getInteger32());
    }

    /**
     * Returns the String name associated with this {@code EnumReplyPathRequested} value.
     *
     * @return the String name associated with the value of this {@code EnumReplyPathRequested}
     */
    public String getEnumName() {
        return EnumReplyPathRequested.getName(getInteger32());
    }

    /**
     * Returns the int value associated with this {@code EnumReplyPathRequested} value.
     *
     * @param name the name of {@code EnumReplyPathRequested} enumeration constant
     * @return the int value associated with the {@code EnumReplyPathRequested} enumeration constant that has specified name
     * @throws IllegalArgumentException in case there is no such {@code EnumReplyPathRequested} constant with the specified name
     */
    public int getValue(String name) throws IllegalArgumentException {
        // The parameter shadows the static field name, and the result does not depend on the value
        // this AVP carries.
        return EnumReplyPathRequested.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        // This local shadows the static field code, so it holds the carried value, not 2011.
        final int code = getInteger32();
        // Any RuntimeException from the lookup falls back to the number: if 42 has no constant,
        // the text shows "42" instead of a name.
        try {
            return format(EnumReplyPathRequested.fromCode(code).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(code));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Returning this class keeps the name, code and flag rules of this file for instances made
        // through the base.
        return new AvpReplyPathRequested(buffer, offset);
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
        return false;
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
