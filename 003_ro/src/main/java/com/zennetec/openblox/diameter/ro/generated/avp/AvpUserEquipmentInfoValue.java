/*
 * Represents the octet-string AVP with code 460 and vendor id 0, the value child of
 * UserEquipmentInfo. It can be built from a String or from bytes and is read through the accessors
 * of the DiameterOctetStringAvp base.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

 public class AvpUserEquipmentInfoValue extends DiameterOctetStringAvp
{
    public static final String name                        = "UserEquipmentInfoValue";
    public static final int    code                        = 460;
    public static final long   vendorId                    = 0;

    /**
     * Decoding constructor that wraps an existing AVP at offset; parse returns instances made this
     * way.
     */
    public AvpUserEquipmentInfoValue(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * The String form is the one that UserEquipmentInfo.addUserEquipmentInfoValue(String, boolean)
     * uses; how the text becomes bytes is left to the base class.
     */
    public AvpUserEquipmentInfoValue(ByteBuffer buffer, boolean mandatoryRule, String value) throws AbstractDiameterException
    {
        super(buffer, code, mandatoryRule, vendorId, value);
    }

    /**
     * The byte[] form hands the octets to the base class without converting them.
     */
    public AvpUserEquipmentInfoValue(ByteBuffer buffer, boolean mandatoryRule, byte[] value) throws AbstractDiameterException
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
        return new AvpUserEquipmentInfoValue(buffer, offset);
    }

    		
	/**
	 * M may be set, V must not be set, and P may be set.
	 */
	public FlagRule getMRule()
	{
	    return FlagRule.May;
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
