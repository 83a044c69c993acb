/*
 * Models a grouped AVP whose children are a 64-bit ValueDigits and a 32-bit Exponent. The add
 * methods build each child in the group's own buffer and append it. The get methods look a child
 * up by code and vendor id and unwrap its number, throwing MissingAvpException when it is absent.
 * validate first runs the base checks, then the shared rule set from
 * GroupedAvpValidatorIncrementalCost over the child list.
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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorIncrementalCost;

import java.nio.ByteBuffer;

public class AvpIncrementalCost extends DiameterGroupedAvp {

	public static final String name = "IncrementalCost";
	public static final int code = 2062;
	public static final long vendorId = 10415L;

	/**
	 * Held in a static field, so one rule set serves every instance; validate hands it the child
	 * list each time.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorIncrementalCost();

	public AvpIncrementalCost(ByteBuffer original, int offset) {
		super(original, offset);
	}

	/**
	 * Starts an empty group in the buffer; children are added afterwards with addValueDigits and
	 * addExponent.
	 */
	public AvpIncrementalCost(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId);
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

	/**
	 * Each call adds another child, built with mandatory true, and returns it to the caller.
	 */
	public AvpValueDigits addValueDigits(long value) throws ValidationException {
		// The child is written into this group's inherited buffer, not a separate one.
		AvpValueDigits target = new AvpValueDigits(buffer, true, value);
		addAvp(target);
		return target;
	}

	public long getValueDigits() throws ValidationException {
		// Finds the child by code 447 and vendor id 0, the same code the exception reports. A
		// child of another type under that key would fail the cast with ClassCastException.
		DiameterInteger64Avp avp = (DiameterInteger64Avp) getAvp(447, 0L);
		if (avp == null) {
			throw new MissingAvpException(String.format("Missing %s AVP", "ValueDigits"), 447);
		}
		return avp.getInteger64();
	}

	public AvpExponent addExponent(int value) throws ValidationException {
		// Same pattern as addValueDigits: a new child with the M flag set, appended and returned.
		AvpExponent target = new AvpExponent(buffer, true, value);
		addAvp(target);
		return target;
	}

	public int getExponent() throws ValidationException {
		// Looks up code 429 with vendor id 0 and reads it as a 32-bit integer; if it is absent,
		// the caller gets MissingAvpException instead of a default value.
		DiameterInteger32Avp avp = (DiameterInteger32Avp) getAvp(429, 0L);
		if (avp == null) {
			throw new MissingAvpException(String.format("Missing %s AVP", "Exponent"), 429);
		}
		return avp.getInteger32();
	}


	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpIncrementalCost(buffer, offset);
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		// The base checks run before the child rules, so they fail first on a malformed group.
		super.validate();
		validator.validate(getAvpList());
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
		return false; 
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}


}
