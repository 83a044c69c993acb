/*
 * Wraps one enumerated AVP, code 829 with vendor id 10415, whose integer value is stored through
 * DiameterEnumeratedAvp and interpreted through EnumRoleOfNode. One constructor encodes a new AVP
 * into a buffer, and the other reads one already encoded there. parse() uses the second so a
 * decoder can rebuild this type. The flag-rule methods report M and V as Must and P as May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumRoleOfNode;

import java.nio.ByteBuffer;

//AUTO_GENERATED_FILE

public class AvpRoleOfNode extends DiameterEnumeratedAvp
{
    public final static String name = "RoleOfNode";
    public final static int code = 829;
    public final static long vendorId = 10415L;

    public AvpRoleOfNode(ByteBuffer buffer, boolean isMandatory, int value) throws AbstractDiameterException
    {
        // The literals 829 and 10415L must stay equal to the code and vendorId fields, because
        // getCode and getVendorId return the fields, not what was written into the buffer.
        super(buffer, 829, isMandatory, 10415L, value);
    }

    public AvpRoleOfNode(ByteBuffer buffer, int position)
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

    public boolean isValid()
    {
        // Reads the stored integer on each call and leaves the check to EnumRoleOfNode.isValid.
        return EnumRoleOfNode.isValid(getInteger32());
    }

    public String getEnumName()
    {
        return EnumRoleOfNode.getName(getInteger32());
    }

    public int getValue(String adviceName) throws IllegalArgumentException
    {
        // Goes from a constant name to its numeric code, the reverse of getEnumName; an unknown
        // name surfaces as the declared IllegalArgumentException.
        return EnumRoleOfNode.valueOf(adviceName).getCode();
    }

    @Override
	public String toString()
    {
        int avpValue = getInteger32();
        try
        {
            // If fromCode throws for an undefined code, or returns null so that name() throws
            // NullPointerException, the catch below formats the raw number instead of a constant
            // name.
            return format( EnumRoleOfNode.fromCode(avpValue).name() );
        }
        catch (RuntimeException ex)
        {
            return format( String.valueOf(avpValue) );
        }
    }

    @Override
	protected DiameterAvp parse(ByteBuffer buffer, int position)
    {
        return new AvpRoleOfNode(buffer, position);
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
