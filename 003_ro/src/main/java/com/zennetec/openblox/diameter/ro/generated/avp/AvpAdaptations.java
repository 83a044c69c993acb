/*
 * Binds Diameter AVP code 1217 with vendor id 10415 to the enumerated coding base, and resolves
 * values through EnumAdaptations. Validity, the constant name and the printed form all come from
 * the raw integer that getInteger32 returns. The M and V rules are both Must, and P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAdaptations;

import java.nio.ByteBuffer;

public class AvpAdaptations extends DiameterEnumeratedAvp {
	public final static String name = "Adaptations";
	public final static int code = 1217;
	public final static long vendorId = 10415L;

	public AvpAdaptations(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	/**
	 * Encodes a new AVP with the given integer code; any int is accepted here, and isValid reports
	 * later whether EnumAdaptations lists it.
	 */
	public AvpAdaptations(ByteBuffer buffer, boolean isMandatory, int value) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId, value);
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

	/**
	 * True only for integers that EnumAdaptations lists.
	 */
	@Override
	public boolean isValid() {
		return EnumAdaptations.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumAdaptations.getName(getInteger32());
	}

	@Override
	public int getValue(String name) throws IllegalArgumentException {
		return EnumAdaptations.valueOf(name).getCode();
	}

	/**
	 * Uses the enum name when fromCode succeeds. Any RuntimeException makes it fall back to the
	 * number, so an unlisted code still prints.
	 */
	@Override
	public String toString() {
		int code= getInteger32();

		try {
			return format(EnumAdaptations.fromCode(code).name());
		} catch (RuntimeException ex) {
			return format(String.valueOf(code));
		}
	}

	/**
	 * Factory hook that returns a decoded instance of this same type.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		return new AvpAdaptations(buffer, position);
	}

	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	public FlagRule getVRule() {
		return FlagRule.Must;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return false;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}
