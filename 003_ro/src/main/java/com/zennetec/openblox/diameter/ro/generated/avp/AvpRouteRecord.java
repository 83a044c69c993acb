/*
 * Wraps the identity AVP with code 282 and vendor id 0, storing a String through
 * DiameterIdentityAvp. The value constructor encodes a new AVP into the buffer, while the position
 * constructor, used by parse(), reads one already there. Its flag rules differ from the vendor
 * AVPs around it: M is Must while V and P are MustNot, in line with vendorId being 0.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

//AUTO_GENERATED_FILE

public class AvpRouteRecord extends DiameterIdentityAvp
{
    public final static String name = "RouteRecord";
    public final static int code = 282;
    public final static long vendorId = 0L;

    public AvpRouteRecord(ByteBuffer buffer, boolean isMandatory, String value) throws AbstractDiameterException
    {
        // Code 282 and vendor 0L are passed as literals, so they must be changed together with the
        // code and vendorId fields that the getters return.
        super(buffer, 282, isMandatory, 0L, value);
    }

    /**
     * Used by parse() to rebuild this type from an AVP already encoded at the given position.
     */
    public AvpRouteRecord(ByteBuffer buffer, int position)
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
        return new AvpRouteRecord(buffer, position);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }
    @Override
    public FlagRule getVRule()
    {
        return FlagRule.MustNot;
    }
    @Override
    public FlagRule getPRule()
    {
        return FlagRule.MustNot;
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
