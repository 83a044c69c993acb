/*
 * Reads and builds the grouped AVP with code 458 and vendor id 0, which holds an equipment-info
 * type (459) and an equipment-info value (460). It works like the other grouped classes: a
 * buffer-and-offset constructor wraps existing bytes for parse, and the other constructor starts a
 * new AVP. Add methods then create children on the same buffer field and append them. Unlike the
 * CSG adders, these adders let the caller choose each child's mandatory flag. The value child can
 * be written and read either as text or as raw bytes.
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
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumUserEquipmentInfoType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorUserEquipmentInfo;

import java.nio.ByteBuffer;

 public class AvpUserEquipmentInfo extends DiameterGroupedAvp
{
    public static final String name                        = "UserEquipmentInfo";
    public static final int    code                        = 458;
    public static final long   vendorId                    = 0;

    /**
     * A static rule set shared by all instances; validate runs it over the child list after the
     * base checks.
     */
    private static final AbstractRuleSet validator =
                                                              new GroupedAvpValidatorUserEquipmentInfo();

    public AvpUserEquipmentInfo(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    public AvpUserEquipmentInfo(ByteBuffer buffer, boolean mandatoryRule) throws AbstractDiameterException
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

    public AvpUserEquipmentInfoType addUserEquipmentInfoType(EnumUserEquipmentInfoType value, boolean mandatoryRule) throws ValidationException
    {
        // The caller's mandatoryRule is passed through unchanged, and the enum is stored by its
        // numeric code from getCode.
        AvpUserEquipmentInfoType avp = new AvpUserEquipmentInfoType(buffer, mandatoryRule, value.getCode());
        addAvp(avp);

        return avp;
    }
    public int getUserEquipmentInfoType() throws ValidationException
	{
        // Vendor 0 is used in the lookup because this child is not vendor-specific; if the entry
        // found is not a DiameterEnumeratedAvp, the cast throws ClassCastException.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(459, 0);
        if (avp == null)
        {
            throw new MissingAvpException("Missing UserEquipmentInfoType AVP", 459);
        }

        return avp.getInteger32();
		
	}

	public EnumUserEquipmentInfoType getEnumUserEquipmentInfoType() throws ValidationException 
	{
		int value = getUserEquipmentInfoType();

		// An unknown code is rejected here, before fromCode is called, and
		// InvalidAvpValueException reports code 459 with the received value.
		if (!EnumUserEquipmentInfoType.isValid(value))
	    {
	        throw new InvalidAvpValueException(459, value);
	    }
	    return EnumUserEquipmentInfoType.fromCode(value);
	}
	
    /**
     * There are two overloads so the value can be supplied as a String or as bytes; both produce
     * the same child class with code 460.
     */
    public AvpUserEquipmentInfoValue addUserEquipmentInfoValue(String value, boolean mandatoryRule) throws ValidationException
    {
        AvpUserEquipmentInfoValue avp = new AvpUserEquipmentInfoValue(buffer, mandatoryRule, value);
        addAvp(avp);

        return avp;
    }

    public AvpUserEquipmentInfoValue addUserEquipmentInfoValue(byte[] value, boolean mandatoryRule) throws ValidationException
    {
        AvpUserEquipmentInfoValue avp = new AvpUserEquipmentInfoValue(buffer, mandatoryRule, value);
        addAvp(avp);

        return avp;
    }
    public String getUserEquipmentInfoValue() throws ValidationException
	{
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp(460, 0);
        if (avp == null)
        {
            throw new MissingAvpException("Missing UserEquipmentInfoValue AVP", 460);
        }

        // Returns the content decoded as a String by the octet-string base class; for the
        // undecoded bytes, use getRawUserEquipmentInfoValue.
        return avp.getOctetString();
		
	}

    public byte[] getRawUserEquipmentInfoValue() throws ValidationException
	{
        // Same lookup and missing-child rule as getUserEquipmentInfoValue, but it returns the
        // bytes from getRaw instead of a String.
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp(460, 0);
        if (avp == null)
        {
            throw new MissingAvpException("Missing UserEquipmentInfoValue AVP", 460);
        }

        return avp.getRaw();
		
	}

	
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpUserEquipmentInfo(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException
    {
        super.validate();

        validator.validate(getAvpList());
    }

    /**
     * M may be set, V must not be set (consistent with vendor id 0), and P may be set.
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
