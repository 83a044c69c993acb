/*
 * Wraps a Time AVP with code 1275 and vendor id 10415 whose value is a java.util.Date, encoded and
 * decoded by DiameterTimeAvp. The value constructor writes a new AVP into the buffer, and the
 * position constructor, which parse() calls, reads an encoded one. AvpSDPTimeStamps creates it
 * through addSDPAnswerTimestamp and reads it back by code 1275. M and V are Must, P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

//AUTO_GENERATED_FILE

public class AvpSDPAnswerTimestamp extends DiameterTimeAvp
{
    public final static String name = "SDPAnswerTimestamp";
    public final static int code = 1275;
    public final static long vendorId = 10415L;

    public AvpSDPAnswerTimestamp(ByteBuffer buffer, boolean isMandatory, java.util.Date value) throws AbstractDiameterException
    {
        // 1275 and 10415L must match code and vendorId, which getCode and getVendorId return and
        // by which AvpSDPTimeStamps looks this child up.
        super(buffer, 1275, isMandatory, 10415L, value);
    }

    public AvpSDPAnswerTimestamp(ByteBuffer buffer, int position)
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
        return new AvpSDPAnswerTimestamp(buffer, position);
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
