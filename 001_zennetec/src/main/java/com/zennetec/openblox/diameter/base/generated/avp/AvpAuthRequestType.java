/*
 * Binds Diameter AVP code 274, vendor id 0, to the enumerated coding of DiameterEnumeratedAvp, and
 * maps its raw integer to EnumAuthRequestType. The base class stores the value, and the overrides
 * read it back with getInteger32 to check it, name it or print it. Converting a name to a value
 * goes the other way, through the enum's valueOf. The flag-rule getters and getKeyCode only return
 * constants.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAuthRequestType;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAuthRequestType extends DiameterEnumeratedAvp {
	
	public static final String name = "AuthRequestType";
	public static final int code = 274;
	public static final long vendorId = 0L;

	public AvpAuthRequestType(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	public AvpAuthRequestType(ByteBuffer buffer, boolean mbit, int data) throws AbstractDiameterException {
		super(buffer, AvpAuthRequestType.code, mbit, AvpAuthRequestType.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpAuthRequestType.name;
	}

	@Override
	public int getCode() {
		return AvpAuthRequestType.code;
	}

	@Override
	public long getVendorId() {
		return AvpAuthRequestType.vendorId;
	}

	@Override
	public boolean isValid() {
		return EnumAuthRequestType.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumAuthRequestType.getName(getInteger32());
	}

	@Override
	public int getValue(final String name) throws IllegalArgumentException {
		return EnumAuthRequestType.valueOf(name).getCode();
	}

	@Override
	public String toString() {
		int value = getInteger32();
		// If the lookup or name() throws any RuntimeException, such as for a value with no
		// matching constant, the catch prints the number instead, so toString itself does not
		// throw for unknown codes. For example, an unlisted value of 99 is shown as format("99").
		try {
			return format(EnumAuthRequestType.fromCode(value).name());
		} catch (RuntimeException e) {
			return format(String.valueOf(value));
		}
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpAuthRequestType(buffer, offset);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}

	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}

	@Override
	protected boolean isGrouped() {
		return false;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Base.getApplicationId();
	}
}
