/*
 * Wraps the UTF8String AVP with code 845 and vendor id 10415, the repeatable description child of
 * AvpSDPMediaComponent. The group adds it through addSDPMediaDescription and reads all of them
 * back through getSDPMediaDescriptions. The value constructor writes a new AVP into the buffer,
 * and the position constructor reads one already encoded. M and V are Must, P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

//AUTO_GENERATED_FILE

public class AvpSDPMediaDescription extends DiameterUTF8StringAvp
{
    public final static String name = "SDPMediaDescription";
    public final static int code = 845;
    public final static long vendorId = 10415L;

    public AvpSDPMediaDescription(ByteBuffer buffer, boolean isMandatory, String value) throws AbstractDiameterException
    {
        // 845 and 10415L must stay equal to code and vendorId, the pair that AvpSDPMediaComponent
        // uses to look this child up.
        super(buffer, 845, isMandatory, 10415L, value);
    }

    /**
     * Used by parse() to rebuild this type from an AVP already encoded at the given position.
     */
    public AvpSDPMediaDescription(ByteBuffer buffer, int position)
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
        return new AvpSDPMediaDescription(buffer, position);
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
