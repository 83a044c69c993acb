/*
 * Wraps the grouped ServiceSpecificInfo AVP (code 1249), which has two leaf accessors:
 * ServiceSpecificData, a string with code 863, and ServiceSpecificType, an Unsigned32 with code
 * 1257. Each adder builds its leaf on the shared buffer with the M bit set and attaches it with
 * addAvp. Each getter finds the leaf by code and this vendor id and throws MissingAvpException if
 * the leaf is absent. validate applies the base checks first and then the ServiceSpecificInfo rule
 * set to the children.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorServiceSpecificInfo;

import java.nio.ByteBuffer;

public class AvpServiceSpecificInfo extends DiameterGroupedAvp 
{
	public final static String name = "ServiceSpecificInfo";
	public final static int code = 1249;
	public final static long vendorId = 10415L;
	
	/**
	 * This rule set is shared by all instances and is applied in validate after the base checks.
	 */
	private final static AbstractRuleSet validator = new GroupedAvpValidatorServiceSpecificInfo();
	
	public AvpServiceSpecificInfo(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Building constructor: it starts a new grouped AVP with code 1249, and children are then
	 * added with the adders below.
	 */
	public AvpServiceSpecificInfo(ByteBuffer buffer, boolean isM_BitOn) throws AbstractDiameterException
	{
		super(buffer, 1249, isM_BitOn, vendorId);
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


	/**
	 * The leaf is created with its value and the M bit on and then attached; the object returned
	 * is the attached child.
	 */
	public AvpServiceSpecificData addServiceSpecificData(String value) throws ValidationException
	{
		AvpServiceSpecificData avpServiceSpecificData = new AvpServiceSpecificData(buffer, true, value);
		this.addAvp(avpServiceSpecificData);
		return avpServiceSpecificData;
	}

	public String getServiceSpecificData() throws ValidationException
	{
		// A missing child throws MissingAvpException with code 863 instead of returning null.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)this.getAvp(863, vendorId);
		if (avp == null) throw new MissingAvpException("Missing ServiceSpecificData AVP", 863);
		return avp.getUTF8String();
	}

	/**
	 * Takes a long, so values above the int range, up to the unsigned 32-bit maximum, can be
	 * passed.
	 */
	public AvpServiceSpecificType addServiceSpecificType(long value) throws ValidationException
	{
		AvpServiceSpecificType avpServiceSpecificType = new AvpServiceSpecificType(buffer, true, value);
		this.addAvp(avpServiceSpecificType);
		return avpServiceSpecificType;
	}

	public long getServiceSpecificType() throws ValidationException
	{
		// Looks up code 1257 with this class's vendor id. The cast on a null result is legal in
		// Java, so the null check still catches a missing child.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)this.getAvp(1257, vendorId);
		if (avp == null) throw new MissingAvpException("Missing ServiceSpecificType AVP", 1257);
		// The value is returned as a long, the same type the adder accepts.
		return avp.getUnsigned32();
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset)
	{
		return new AvpServiceSpecificInfo(buffer, offset);
	}

	/**
	 * Base validation runs first, and the rule set then checks the child list.
	 */
	@Override
	protected void validate() throws AbstractDiameterException
	{
		super.validate();
		
		validator.validate(this.getAvpList());
	}
	
	protected boolean isGrouped() { return false;}
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
	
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
}
