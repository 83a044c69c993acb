/*
 * Reads and builds a grouped AVP, code 2319 with vendor id 10415, whose children are a CSG id
 * (1437), an access mode (2317) and a membership indication (2318). One constructor wraps an AVP
 * already in a buffer, and parse uses it. The other starts a new AVP on the buffer, after which
 * the add methods create children on the same buffer field and append them. Each getter finds its
 * child by code and vendor and throws MissingAvpException if it is absent. validate applies the
 * base checks and then the shared rule set to the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCSGAccessMode;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCSGMembershipIndication;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorUserCSGInformation;

import java.nio.ByteBuffer;

 public class AvpUserCSGInformation extends DiameterGroupedAvp
{
    public static final String name                        = "UserCSGInformation";
    public static final int    code                        = 2319;
    public static final long   vendorId                    = 10415;

    /**
     * The field is static, so one rule-set object serves every instance, and validate hands it the
     * current child list.
     */
    private static final AbstractRuleSet validator =
                                                              new GroupedAvpValidatorUserCSGInformation();

    /**
     * Decoding constructor: wraps an AVP that already sits in buffer at offset, and parse returns
     * instances built this way.
     */
    public AvpUserCSGInformation(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Building constructor: passes this class's code and vendor id to the base, so the caller
     * chooses only the mandatory flag before adding children.
     */
    public AvpUserCSGInformation(ByteBuffer buffer, boolean mandatoryRule) throws AbstractDiameterException
    {
        super(buffer, code, mandatoryRule, vendorId);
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

    public AvpCSGId addCSGId(long value) throws ValidationException
    {
        // The child is always created with mandatory flag true, whatever the caller wants, and is
        // returned after addAvp so the caller can still reach it.
        AvpCSGId avp = new AvpCSGId(buffer, true, value);
        addAvp(avp);

        return avp;
    }
    public long getCSGId() throws ValidationException
	{
        // The lookup uses literal code 1437 and vendor 10415. If the child found there is not a
        // DiameterUnsigned32Avp, the cast throws ClassCastException, and an absent child throws
        // rather than returning a default.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(1437, 10415);
        if (avp == null)
        {
            throw new MissingAvpException("Missing CSGId AVP", 1437);
        }

        // Returned as a long because an unsigned 32-bit value such as 4294967295 does not fit in
        // an int.
        return avp.getUnsigned32();
		
	}

	
    public AvpCSGAccessMode addCSGAccessMode(EnumCSGAccessMode value) throws ValidationException
    {
        AvpCSGAccessMode avp = new AvpCSGAccessMode(buffer, true, value.getCode());
        addAvp(avp);

        return avp;
    }
    public int getCSGAccessMode() throws ValidationException
	{
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(2317, 10415);
        if (avp == null)
        {
            throw new MissingAvpException("Missing CSGAccessMode AVP", 2317);
        }

        // Returns the raw Integer32 without a range check, so codes unknown to EnumCSGAccessMode
        // still come back; getEnumCSGAccessMode is the variant that rejects them.
        return avp.getInteger32();
		
	}

	public EnumCSGAccessMode getEnumCSGAccessMode() throws ValidationException 
	{
		int value = getCSGAccessMode();

		// isValid is checked before fromCode, so an unknown code surfaces as
		// InvalidAvpValueException carrying 2317 and the received value, while a missing child has
		// already thrown MissingAvpException inside getCSGAccessMode.
		if (!EnumCSGAccessMode.isValid(value))
	    {
	        throw new InvalidAvpValueException(2317, value);
	    }
	    return EnumCSGAccessMode.fromCode(value);
	}
	
    public AvpCSGMembershipIndication addCSGMembershipIndication(EnumCSGMembershipIndication value) throws ValidationException
    {
        AvpCSGMembershipIndication avp = new AvpCSGMembershipIndication(buffer, true, value.getCode());
        addAvp(avp);

        return avp;
    }
    public int getCSGMembershipIndication() throws ValidationException
	{
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(2318, 10415);
        if (avp == null)
        {
            throw new MissingAvpException("Missing CSGMembershipIndication AVP", 2318);
        }

        return avp.getInteger32();
		
	}

	public EnumCSGMembershipIndication getEnumCSGMembershipIndication() throws ValidationException 
	{
		int value = getCSGMembershipIndication();

		// The same two-stage check as the access mode: a missing child gives MissingAvpException,
		// and an unknown code gives InvalidAvpValueException with 2318.
		if (!EnumCSGMembershipIndication.isValid(value))
	    {
	        throw new InvalidAvpValueException(2318, value);
	    }
	    return EnumCSGMembershipIndication.fromCode(value);
	}
	
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpUserCSGInformation(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException
    {
        // The base checks run before the rule set, and an exception from either one ends
        // validation.
        super.validate();

        validator.validate(getAvpList());
    }

    /**
     * The three rule methods give the required state of the header's M, V and P bits for this AVP:
     * M and V must be set, and P may be.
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

    /**
     * Like the other AVP classes here, this returns the Ro application id taken from Standard.
     */
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }

    
 }
