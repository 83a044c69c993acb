/*
 * Binds Diameter AVP code 480 with vendor id 0 to the enumerated coding base, and resolves values
 * against EnumAccountingRecordType. Every enum-aware method reads the stored number through
 * getInteger32, so validity, the name lookup and the printed form all come from one raw integer.
 * The M rule is Must, V is MustNot and P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAccountingRecordType;

import java.nio.ByteBuffer;

public class AvpAccountingRecordType extends DiameterEnumeratedAvp {
	public final static String name = "AccountingRecordType";
	public final static int code = 480;
	public final static long vendorId = 0L;

	public AvpAccountingRecordType(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	/**
	 * Encodes a new AVP with the given integer code; any int is accepted here, and isValid reports
	 * later whether it is listed.
	 */
	public AvpAccountingRecordType(ByteBuffer buffer, boolean isMandatory, int value) throws AbstractDiameterException {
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
	 * True only for integers that EnumAccountingRecordType lists as codes.
	 */
	@Override
	public boolean isValid() {
		return EnumAccountingRecordType.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumAccountingRecordType.getName(getInteger32());
	}

	@Override
	public int getValue(String name) throws IllegalArgumentException {
		return EnumAccountingRecordType.valueOf(name).getCode();
	}

	/**
	 * Prefers the constant name. Any RuntimeException from fromCode makes it print the number
	 * instead, so an unlisted value still renders rather than failing.
	 */
	@Override
	public String toString() {
		int code= getInteger32();

		try {
			return format(EnumAccountingRecordType.fromCode(code).name());
		} catch (RuntimeException ex) {
			return format(String.valueOf(code));
		}
	}

	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		return new AvpAccountingRecordType(buffer, position);
	}

	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return true;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}
