/*
 * Wraps a grouped AVP with code 445 and vendor 0 that carries a value as Value-Digits (447) and
 * Exponent (429) children, the same pair that Unit-Cost holds. The add methods create each child
 * in this AVP's buffer with the mandatory flag set and attach it. The getters find a child by code
 * and throw MissingAvpException when it is absent. validate applies the base checks and then the
 * static rule set to the child list.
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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorUnitValue;

import java.nio.ByteBuffer;

/**
 * <pre>
 * The Unit-Value AVP (AVP code 445) is of type Grouped, and contains the following AVPs:
 * Value-Digits, Exponent.
 * </pre>
 */
public class AvpUnitValue extends DiameterGroupedAvp {
	public static final String name = "UnitValue";
	public static final int code = 445;
	public static final long vendorId = 0L;

	/**
	 * One shared rule set instance receives the child list of every Unit-Value in validate.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorUnitValue();

	/**
	 * Decoding path: views the encoding already present at offset.
	 */
	public AvpUnitValue(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Encoding path: writes a header with code 445 and vendor 0, and mbit sets the mandatory flag.
	 */
	public AvpUnitValue(ByteBuffer buffer, boolean mbit)
			throws AbstractDiameterException {
		super(buffer, 445, mbit, vendorId);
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
		// Value-Digits holds a 64-bit integer, and it is written into this AVP's buffer before
		// being attached.
		AvpValueDigits result = new AvpValueDigits(buffer, true, intValue);
		addAvp(result);
		return result;
	}

	public long getValueDigits()
			throws ValidationException {
		// Both children are looked up with vendor 0. A missing Value-Digits throws MissingAvpException rather than
		// returning 0.
		DiameterInteger64Avp avp = (DiameterInteger64Avp) getAvp(447, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing ValueDigits AVP", 447);
		}
		return avp.getInteger64();
	}

	public AvpExponent addExponent(int intValue)
			throws ValidationException {
		// Exponent is a signed 32-bit child, so a negative value scales Value-Digits down.
		AvpExponent result = new AvpExponent(buffer, true, intValue);
		addAvp(result);
		return result;
	}

	public int getExponent()
			throws ValidationException {
		// The cast assumes the child at code 429 is an Integer32 AVP. A missing one throws MissingAvpException.
		DiameterInteger32Avp avp = (DiameterInteger32Avp) getAvp(429, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing Exponent AVP", 429);
		}
		return avp.getInteger32();
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpUnitValue(buffer, offset);
	}

	@Override
	protected void validate()
			throws AbstractDiameterException {
		// Base validation runs first, so its exception is the one seen when both checks would
		// fail.
		super.validate();
		validator.validate(getAvpList());
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	/**
	 * Because the vendor id is 0, the V flag must not be set, unlike the vendor 10415 AVPs in this
	 * package, which require it.
	 */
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
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
