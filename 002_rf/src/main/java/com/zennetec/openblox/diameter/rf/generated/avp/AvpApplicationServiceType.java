/*
 * Defines an enumerated AVP with code 2102 and vendor id 10415 whose integer value is interpreted
 * through EnumApplicationServiceType. Reading the stored value with getInteger32, it checks
 * validity, finds names and formats output through that enumeration, while getValue maps a name
 * back to its code. toString never fails on an unknown code and falls back to the raw number.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.rf.generated.enums.EnumApplicationServiceType;

import java.nio.ByteBuffer;

/**
 * AVP definition</br>
* Contains the requested service type.</br>
 */
public class AvpApplicationServiceType extends DiameterEnumeratedAvp
{
	public static final String name = "ApplicationServiceType";
	public static final int code = 2102;
	public static final long vendorId = 10415;

	public AvpApplicationServiceType(final ByteBuffer buffer, final int startIndex)
	{
		super(buffer, startIndex);
	}

	/**
	 * Writes enumerated as the new AVP's value with the fixed code and vendor id; the integer is
	 * not checked against the enumeration here, so isValid is how callers detect an unknown value.
	 */
	public AvpApplicationServiceType(final ByteBuffer buffer, boolean m, int enumerated) throws AbstractDiameterException
	{
		super(buffer, code, m, vendorId, enumerated);
	}

		public String getName() {
		return name;
	}

		public int getCode() {
		return code;
	}

		public long getVendorId() {
		return vendorId;
	}

	@Override
	public boolean isValid() {
		// The local code holds the AVP's stored value and hides the static field of the same name.
		int code = getInteger32();
		// Validity is decided entirely by EnumApplicationServiceType for the stored integer.
		return EnumApplicationServiceType.isValid(code);
	}

	@Override
	public String getEnumName()	{
		int code = getInteger32();
		return EnumApplicationServiceType.getName(code);
	}

	@Override
	public int getValue(String enumName) throws IllegalArgumentException {
		// valueOf takes the constant's name, not its code, and an unknown name raises the declared
		// IllegalArgumentException.
		EnumApplicationServiceType enumeration = EnumApplicationServiceType.valueOf(enumName);
		return enumeration.getCode();
	}

	@Override
	public String toString()
	{
		int code = getInteger32();
		try
		{
			// If fromCode throws for a stored value such as 99, the catch below prints
			// format("99") instead of a constant name.
			EnumApplicationServiceType enumeration = EnumApplicationServiceType.fromCode(code);
			return format(enumeration.name());
		}
		catch (RuntimeException e)
		{
			return format(String.valueOf(code));
		}
	}

	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int startIndex) {
		return new AvpApplicationServiceType(buffer, startIndex);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getVRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}

	@Override
	protected boolean isGrouped() {
		return true;
	}
	@Override
	protected long getKeyCode() {
		return Standard.Rf.getApplicationId();
	}
}
