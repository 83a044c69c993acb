/*
 * Models the grouped Diameter AVP with code 2052 and vendor id 10415, whose children are
 * ValueDigits (447) and Exponent (429). Each add method encodes a child into this AVP's own buffer
 * with the M flag set and attaches it through addAvp. Each getter looks the child up by code and
 * throws MissingAvpException when it is absent. validate first runs the base checks and then
 * applies the shared rule set to the current child list.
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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAccumulatedCost;

import java.nio.ByteBuffer;

public class AvpAccumulatedCost extends DiameterGroupedAvp {
	public final static String name = "AccumulatedCost";
	public final static int code = 2052;
	public final static long vendorId = 10415L;
	/**
	 * Static and stateless from this class's view, so one rule-set instance is shared by every
	 * AccumulatedCost.
	 */
	private final static AbstractRuleSet validator = new GroupedAvpValidatorAccumulatedCost();

	public AvpAccumulatedCost(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	public AvpAccumulatedCost(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId);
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
	 * Creates the child in the same buffer the parent holds, forces the M flag to true and appends
	 * it with addAvp. The new child is returned so the caller can inspect it.
	 */
	public AvpValueDigits addValueDigits(long value) throws ValidationException {
		AvpValueDigits avp = new AvpValueDigits(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	public long getValueDigits() throws ValidationException {
		// Children are looked up with vendorId 0, not this AVP's 10415. A missing ValueDigits
		// throws MissingAvpException with code 447 rather than returning a default.
		DiameterInteger64Avp temp = (DiameterInteger64Avp) getAvp(447, 0L);
		if (temp == null)
			throw new MissingAvpException("Missing ValueDigits AVP", 447);
		return temp.getInteger64();
	}

	/**
	 * Same pattern as addValueDigits: the Exponent child is mandatory-flagged, written into the
	 * parent's buffer and attached.
	 */
	public AvpExponent addExponent(int value) throws ValidationException {
		AvpExponent avp = new AvpExponent(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Uses the same vendorId 0 lookup; an absent Exponent throws MissingAvpException carrying 429.
	 */
	public int getExponent() throws ValidationException {
		DiameterInteger32Avp temp = (DiameterInteger32Avp) getAvp(429, 0L);
		if (temp == null)
			throw new MissingAvpException("Missing Exponent AVP", 429);
		return temp.getInteger32();
	}

	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		return new AvpAccumulatedCost(buffer, position);
	}

	/**
	 * The base validation runs before the child rule set, so a failure in the base checks is
	 * reported before any problem with the children.
	 */
	protected void validate() throws AbstractDiameterException {
		super.validate();
		validator.validate(getAvpList());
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
