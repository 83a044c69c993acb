/*
 * Represents the UTF8String AVP with code 1 and vendor id 0. It can be decoded from a buffer at an
 * offset or built from a String value, and its flag rules say that M must be set and V must not
 * be.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

 public class AvpUserName extends DiameterUTF8StringAvp
{
    public static final String name                        = "UserName";
    public static final int    code                        = 1;
    public static final long   vendorId                    = 0;

    /**
     * Decoding constructor; parse uses it to wrap an AVP that already exists at offset.
     */
    public AvpUserName(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Building constructor: the base class receives code 1, vendor 0, the caller's mandatory flag
     * and the text.
     */
    public AvpUserName(ByteBuffer buffer, boolean mandatoryRule, String value) throws AbstractDiameterException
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
        return new AvpUserName(buffer, offset);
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
