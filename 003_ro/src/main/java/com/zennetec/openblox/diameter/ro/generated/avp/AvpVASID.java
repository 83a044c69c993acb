/*
 * Represents the UTF8String AVP with code 1102 and vendor id 10415. It can be decoded from a
 * buffer at an offset or built from a String, and its flag rules require both the M and V bits to
 * be set.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

 public class AvpVASID extends DiameterUTF8StringAvp
{
    public static final String name                        = "VASID";
    public static final int    code                        = 1102;
    public static final long   vendorId                    = 10415;

    /**
     * Decoding constructor; parse uses it to wrap an AVP that already exists at offset.
     */
    public AvpVASID(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Building constructor: the base class receives code 1102, vendor 10415, the caller's
     * mandatory flag and the text.
     */
    public AvpVASID(ByteBuffer buffer, boolean mandatoryRule, String value) throws AbstractDiameterException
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
        return new AvpVASID(buffer, offset);
    }

    		
	/**
	 * M and V must be set, and P may be set.
	 */
	public FlagRule getMRule()
	{
	    return FlagRule.Must;
	}
	public FlagRule getVRule()
	{
	    return FlagRule.Must;
	}
	public FlagRule getPRule()
	{
	    return FlagRule.May;
	}
	protected boolean isGrouped()
	{
	    return false;
	}
	protected long getKeyCode()
	{
	    return Standard.Ro.getApplicationId();
	}

 }
