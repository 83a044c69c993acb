/*
 * Wraps enumerated AVP 2049, a participant action type held as a 32-bit integer, and converts it
 * against EnumParticipantActionType for validity, names and display. The constructors take a plain
 * int, so the enum is consulted only when isValid, getEnumName, getValue or toString run.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumParticipantActionType;

import java.nio.ByteBuffer;

public class AvpParticipantActionType extends DiameterEnumeratedAvp {
    public static final String name = "ParticipantActionType";
    public static final int code = 2049;
    public static final long vendorId = 10415;

    public AvpParticipantActionType(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpParticipantActionType(ByteBuffer buffer, boolean isMandatory, int value) throws AbstractDiameterException {
        super(buffer, code, isMandatory, vendorId, value);
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public long getVendorId() {
        return vendorId;
    }

    public boolean isValid() {
        // Returns false for a code the enum does not define, letting callers test a decoded value
        // before converting it.
        return EnumParticipantActionType.isValid(getInteger32());
    }

    public String getEnumName() {
        return EnumParticipantActionType.getName(getInteger32());
    }

    public int getValue(String name) throws IllegalArgumentException {
        // Translates a constant name into the integer written on the wire; a null or unknown name
        // throws from Enum.valueOf.
        return EnumParticipantActionType.valueOf(name).getCode();
    }


    // Creates an instance of this AVP decoded from the buffer at the given offset.
    protected DiameterAvp parse(ByteBuffer buf, int offset) {
        return new AvpParticipantActionType(buf, offset);
    }

    public FlagRule getMRule() {
        // M and V bits must be set, P bit may be set.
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

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    @Override
    public String toString() {
    	int val = getInteger32();
    	try {
    		// A failed lookup of any kind drops to the catch and prints the bare number instead of
    		// a name.
    		String enumName = EnumParticipantActionType.fromCode(val).name();
    		return format(enumName);
    	} catch (RuntimeException e) {
    		return format(String.valueOf(val));
    	}
    }
}
