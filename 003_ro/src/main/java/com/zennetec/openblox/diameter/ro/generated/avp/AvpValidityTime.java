/*
 * Represents the Unsigned32 AVP with code 448 and vendor id 0. It can be decoded from a buffer at
 * an offset or built from a long value, and its flag rules say that M must be set and V must not
 * be.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

 public class AvpValidityTime extends DiameterUnsigned32Avp
{
    public static final String name                        = "ValidityTime";
    public static final int    code                        = 448;
    public static final long   vendorId                    = 0;

    /**
     * Decoding constructor; parse uses it to wrap an AVP that already sits at offset.
     */
    public AvpValidityTime(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * value is a long so that it can hold the full unsigned 32-bit range up to 4294967295; how
     * out-of-range values are handled is left to the base class.
     */
    public AvpValidityTime(ByteBuffer buffer, boolean mandatoryRule, long value) throws AbstractDiameterException
    {
        super(buffer, code, mandatoryRule, vendorId, value);
    }

    public String getName()
    {
        return name;
    }

    public int getCode()
    {
        return code;
    }

    public long getVendorId()
    {
        return vendorId;
    }
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpValidityTime(buffer, offset);
    }

    		
	/**
	 * M must be set, V must not be set, and P may be set.
	 */
	public FlagRule getMRule()
	{
	    return FlagRule.Must;
	}
	public FlagRule getVRule()
	{
	    return FlagRule.MustNot;
	}
	public FlagRule getPRule()
	{
	    return FlagRule.May;
	}
	protected boolean isGrouped()
	{
	    return true;
	}
	protected long getKeyCode()
	{
	    return Standard.Ro.getApplicationId();
	}

 }
