/*
 * Builds and reads a grouped AVP, code 1273 and vendor id 10415, holding an SDP offer timestamp
 * and an answer timestamp as java.util.Date children. The add methods create each child on the
 * group's buffer, marked mandatory, and append it with addAvp. The getters find a child by code
 * and vendor and return its time. validate() runs the base checks, then a shared
 * GroupedAvpValidatorSDPTimeStamps over the child list. M and V are Must, P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorSDPTimeStamps;

import java.nio.ByteBuffer;

//AUTO_GENERATED_FILE

public class AvpSDPTimeStamps extends DiameterGroupedAvp
{
    public final static String name = "SDPTimeStamps";
    public final static int code = 1273;
    public final static long vendorId = 10415L;

    /**
     * Starts a new group with code 1273 in the buffer; the timestamps are then appended through
     * the add methods.
     */
    public AvpSDPTimeStamps(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException
    {
        super(buffer, 1273, isMandatory, 10415L);
    }

    public AvpSDPTimeStamps(ByteBuffer buffer, int position)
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

    public AvpSDPOfferTimestamp addSDPOfferTimestamp(java.util.Date value) throws ValidationException
    {
        // The child shares this group's buffer and is always created with isMandatory true,
        // whatever the group's own flag is.
        AvpSDPOfferTimestamp avp = new AvpSDPOfferTimestamp(buffer, true, value);
        addAvp( avp );
        return avp;
    }

    /**
     * Throws MissingAvpException when no offer timestamp is present, so an absent value is never returned as null.
     */
    public java.util.Date getSDPOfferTimestamp() throws ValidationException
    {
        // The cast is to DiameterTimeAvp, so a child with code 1274 of another type would throw
        // ClassCastException here.
        DiameterTimeAvp avp = (DiameterTimeAvp)getAvp( 1274, 10415L );
        if( avp != null )
        {
            return avp.getTime();
        }
        throw new MissingAvpException( "Missing SDPOfferTimestamp AVP", 1274 );
    }

    public AvpSDPAnswerTimestamp addSDPAnswerTimestamp(java.util.Date value) throws ValidationException
    {
        AvpSDPAnswerTimestamp avp = new AvpSDPAnswerTimestamp(buffer, true, value);
        addAvp( avp );
        return avp;
    }

    /**
     * Same rule as the offer getter: a missing answer timestamp throws MissingAvpException.
     */
    public java.util.Date getSDPAnswerTimestamp() throws ValidationException
    {
        DiameterTimeAvp avp = (DiameterTimeAvp)getAvp( 1275, 10415L );
        if( avp != null )
        {
            return avp.getTime();
        }
        throw new MissingAvpException( "Missing SDPAnswerTimestamp AVP", 1275 );
    }

    @Override
	protected DiameterAvp parse(ByteBuffer buffer, int position)
    {
        return new AvpSDPTimeStamps(buffer, position);
    }

    /**
     * Static, so one instance serves every AvpSDPTimeStamps object and is applied in validate().
     */
    private final static AbstractRuleSet validator =
        new GroupedAvpValidatorSDPTimeStamps();


    /**
     * Base checks run before the grouped rules in GroupedAvpValidatorSDPTimeStamps. Either failure
     * throws AbstractDiameterException.
     */
    @Override
    protected void validate() throws AbstractDiameterException
    {
        super.validate();
        // The no-argument getAvpList() hands every child to the validator, not only the two
        // timestamp codes.
        validator.validate( getAvpList() );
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
        // Returns the same Ro application id as the other AVP classes here.
        return Standard.Ro.getApplicationId();
    }

}
