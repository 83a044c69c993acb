/*
 * Wraps a grouped AVP with code 2061 and vendor 10415 that carries a cost as a Value-Digits (447)
 * child and an Exponent (429) child. The add methods create each child with the mandatory flag set
 * in this AVP's buffer and attach it. The getters find a child by code with vendor 0 and throw
 * MissingAvpException when it is absent. validate runs the base checks before applying the static
 * rule set to the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.coding.DiameterInteger64Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorUnitCost;

import java.nio.ByteBuffer;

/**
 * <pre>
 * The Unit-Cost AVP (AVP code 2061, vendor 10415) is of type Grouped, and contains the
 * following AVPs: Value-Digits, Exponent.
 * </pre>
 */
public class AvpUnitCost extends DiameterGroupedAvp {
	public static final String name = "UnitCost";
	public static final int code = 2061;
	public static final long vendorId = 10415L;

	/**
	 * A single rule set instance is shared by all Unit-Cost AVPs and receives the child list in
	 * validate.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorUnitCost();

	/**
	 * Decoding path: views the encoding already present at offset.
	 */
	public AvpUnitCost(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Encoding path: writes a new header with code 2061 and vendor 10415, and mbit sets the
	 * mandatory flag.
	 */
	public AvpUnitCost(ByteBuffer buffer, boolean mbit)
			throws AbstractDiameterException {
		super(buffer, 2061, mbit, vendorId);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public long getVendorId() {
		return vendorId;
	}

	public AvpValueDigits addValueDigits(long intValue)
			throws ValidationException {
		// Value-Digits is built from a long and read back as Integer64, and it is written into the
		// parent's buffer before being attached.
		AvpValueDigits result = new AvpValueDigits(buffer, true, intValue);
		addAvp(result);
		return result;
	}

	public long getValueDigits()
			throws ValidationException {
		// Value-Digits is looked up with vendor 0 even though Unit-Cost itself is vendor 10415. A
		// missing child throws MissingAvpException.
		DiameterInteger64Avp avp = (DiameterInteger64Avp) getAvp(447, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing ValueDigits AVP", 447);
		}
		return avp.getInteger64();
	}

	public AvpExponent addExponent(int intValue)
			throws ValidationException {
		// Exponent is a signed 32-bit child, so a negative intValue expresses a fractional scale.
		AvpExponent result = new AvpExponent(buffer, true, intValue);
		addAvp(result);
		return result;
	}

	public int getExponent()
			throws ValidationException {
		// Exponent is also looked up with vendor 0, and the cast expects an Integer32 AVP.
		DiameterInteger32Avp avp = (DiameterInteger32Avp) getAvp(429, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing Exponent AVP", 429);
		}
		return avp.getInteger32();
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpUnitCost(buffer, offset);
	}

	@Override
	protected void validate()
			throws AbstractDiameterException {
		// Base validation runs first, so its exception wins when both checks would fail.
		super.validate();
		validator.validate(getAvpList());
	}

	/**
	 * M and V flags must be set and P may be set.
	 */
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
		return false;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
