/*
 * Wraps the UTF8String AVP with code 842 and vendor id 10415, holding a String through
 * DiameterUTF8StringAvp. The value constructor encodes a new AVP into the buffer, and the position
 * constructor, which parse() calls, reads one already encoded. The flag methods report M and V as
 * Must and P as May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

//AUTO_GENERATED_FILE

public class AvpSDPSessionDescription extends DiameterUTF8StringAvp
{
    public final static String name = "SDPSessionDescription";
    public final static int code = 842;
    public final static long vendorId = 10415L;

    public AvpSDPSessionDescription(ByteBuffer buffer, boolean isMandatory, String value) throws AbstractDiameterException
    {
        // Code and vendor go in as literals, so 842 and 10415L must be changed together with the
        // code and vendorId fields.
        super(buffer, 842, isMandatory, 10415L, value);
    }

    public AvpSDPSessionDescription(ByteBuffer buffer, int position)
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
        // parse() always returns a new wrapper on the given buffer and position, never this
        // instance.
        return new AvpSDPSessionDescription(buffer, position);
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
    
    /**
     * isGrouped and getKeyCode are overridden here as in the other AVPs shown: false, and the Ro application id.
     */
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
