/*
 * Models the TerminationCause AVP (code 295, vendor 0) as an enumerated AVP. The raw 32-bit
 * integer comes from DiameterEnumeratedAvp, and EnumTerminationCause maps between that integer and
 * named constants. Every helper in this class delegates to the enum, and toString falls back to
 * the bare number when the enum cannot map the code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTerminationCause;

import java.nio.ByteBuffer;

public class AvpTerminationCause extends DiameterEnumeratedAvp {
    public static final String name = "TerminationCause";
    public static final int code = 295;
    public static final long vendorId = 0;

    
    public AvpTerminationCause(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    /**
     * value is the raw enumerated integer; it is not checked against EnumTerminationCause here, so
     * use isValid to test it later.
     */
    public AvpTerminationCause(ByteBuffer buf, boolean mandatory, int value) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId, value);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
	/**
	 * Asks the enum whether the stored integer is one of its known codes.
	 */
	public boolean isValid(){
	    return EnumTerminationCause.isValid(getInteger32());
	}
	
	/**
	 * Gets the enum's name for the stored integer; what comes back for an unknown code is up to
	 * EnumTerminationCause.getName.
	 */
	public String getEnumName(){
	    return EnumTerminationCause.getName(getInteger32());
	}
	
	/**
	 * Maps a constant name to its code. It ignores this AVP's stored value, and valueOf throws
	 * IllegalArgumentException when no constant has that name.
	 */
	public int getValue(String ennumName) throws IllegalArgumentException {
	    return EnumTerminationCause.valueOf(ennumName).getCode();
	}
	
	/**
	 * Prints the constant name when the stored code maps to one. Otherwise it prints the digits;
	 * for example, a stored 999 that fromCode rejects formats as "999".
	 */
	public String toString() {
	    int val = getInteger32();
	    try
	    {
	        // Any RuntimeException from fromCode is caught below, so toString does not throw for
	        // unknown codes.
	        EnumTerminationCause cause = EnumTerminationCause.fromCode(val);
	        return format(cause.name());   	    
	    }
	    catch (RuntimeException ex)
	    {
	    	return format(String.valueOf(val));
	    }
	}

    
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTerminationCause(b, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
        }
    @Override
    public FlagRule getVRule() {
        // V is MustNot, matching vendorId 0.
        return FlagRule.MustNot;
        }
    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
        }

    @Override
    protected boolean isGrouped() {
        return true;
        }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
