/*
 * Wraps the UTF8String AVP with code 844 and vendor id 10415 that AvpSDPMediaComponent adds
 * through addSDPMediaName and reads through getSDPMediaName. The value constructor encodes a new
 * AVP into the buffer, while the position constructor, called by parse(), reads one already there.
 * M and V are Must and P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

//AUTO_GENERATED_FILE

public class AvpSDPMediaName extends DiameterUTF8StringAvp
{
    public final static String name = "SDPMediaName";
    public final static int code = 844;
    public final static long vendorId = 10415L;

    public AvpSDPMediaName(ByteBuffer buffer, boolean isMandatory, String value) throws AbstractDiameterException
    {
        // The literals 844 and 10415L must match the code and vendorId fields, since the group
        // finds this child by exactly that pair.
        super(buffer, 844, isMandatory, 10415L, value);
    }

    public AvpSDPMediaName(ByteBuffer buffer, int position)
    {
        super(buffer, position);
    }

    @Override
	public String getName()
    {
        return name;
    }

    @Override
	public int getCode()
    {
        return code;
    }

    @Override
	public long getVendorId()
    {
       return vendorId;
    }

    @Override
	protected DiameterAvp parse(ByteBuffer buffer, int position)
    {
        return new AvpSDPMediaName(buffer, position);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }
    @Override
    public FlagRule getVRule()
    {
        return FlagRule.Must;
    }
    @Override
    public FlagRule getPRule()
    {
        return FlagRule.May;
    }
    
    @Override
    protected boolean isGrouped()
    {
    	return false;
    }
    
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

}
