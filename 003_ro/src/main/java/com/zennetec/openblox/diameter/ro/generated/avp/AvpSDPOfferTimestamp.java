/*
 * Wraps the Time AVP with code 1274 and vendor id 10415, holding a java.util.Date through
 * DiameterTimeAvp. AvpSDPTimeStamps adds it with addSDPOfferTimestamp and finds it again by code
 * 1274. parse() rebuilds it through the position constructor, while the value constructor encodes
 * a new one. M and V are Must, P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

//AUTO_GENERATED_FILE

public class AvpSDPOfferTimestamp extends DiameterTimeAvp
{
    public final static String name = "SDPOfferTimestamp";
    public final static int code = 1274;
    public final static long vendorId = 10415L;

    public AvpSDPOfferTimestamp(ByteBuffer buffer, boolean isMandatory, java.util.Date value) throws AbstractDiameterException
    {
        // 1274 and 10415L must match code and vendorId, because AvpSDPTimeStamps looks the child
        // up by this pair.
        super(buffer, 1274, isMandatory, 10415L, value);
    }

    public AvpSDPOfferTimestamp(ByteBuffer buffer, int position)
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
        return new AvpSDPOfferTimestamp(buffer, position);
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
