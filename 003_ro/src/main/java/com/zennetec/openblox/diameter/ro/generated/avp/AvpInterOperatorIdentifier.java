/*
 * Models a grouped AVP holding two UTF-8 string children, OriginatingIOI and TerminatingIOI. Each
 * add method creates its child in the group's buffer and appends it. Each get method finds its
 * child by code and vendor id, casts it to DiameterUTF8StringAvp and returns the text, throwing
 * MissingAvpException when the child is absent. validate runs the base checks and then the static
 * GroupedAvpValidatorInterOperatorIdentifier rules over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorInterOperatorIdentifier;

import java.nio.ByteBuffer;

public class AvpInterOperatorIdentifier extends DiameterGroupedAvp {

	public static final String name = "InterOperatorIdentifier";
	public static final int code = 838;
	public static final long vendorId = 10415L;

	/**
	 * One static rule set is shared by all instances and is given the current child list on each
	 * validate call.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorInterOperatorIdentifier();

	public AvpInterOperatorIdentifier(ByteBuffer original, int offset) {
		super(original, offset);
	}

	/**
	 * Creates an empty group in the buffer; children are appended through the add methods.
	 */
	public AvpInterOperatorIdentifier(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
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
	 * Each call adds another OriginatingIOI child, built with mandatory true, and returns it.
	 */
	public AvpOriginatingIOI addOriginatingIOI(String value) throws ValidationException {
		// The child shares this group's inherited buffer.
		AvpOriginatingIOI target = new AvpOriginatingIOI(buffer, true, value);
		addAvp(target);
		return target;
	}

	public String getOriginatingIOI() throws ValidationException {
		// The child is found by code 839 and vendor id 10415; both must match the AVP's actual
		// identity for the lookup to succeed. A child of another type under that key would throw
		// ClassCastException.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(839, 10415L);
		if (avp == null) {
			throw new MissingAvpException(String.format("Missing %s AVP", "OriginatingIOI"), 839);
		}
		return avp.getUTF8String();
	}

	/**
	 * Each call adds another TerminatingIOI child, built with mandatory true, and returns it.
	 */
	public AvpTerminatingIOI addTerminatingIOI(String value) throws ValidationException {
		// Built in this group's inherited buffer, like the OriginatingIOI child.
		AvpTerminatingIOI target = new AvpTerminatingIOI(buffer, true, value);
		addAvp(target);
		return target;
	}

	public String getTerminatingIOI() throws ValidationException {
		// Uses code 840 with the same vendor id, and reports a missing child with
		// MissingAvpException carrying code 840 instead of returning null.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(840, 10415L);
		if (avp == null) {
			throw new MissingAvpException(String.format("Missing %s AVP", "TerminatingIOI"), 840);
		}
		return avp.getUTF8String();
	}


	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpInterOperatorIdentifier(buffer, offset);
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		// The base checks run before the child rules, so a base failure is reported first.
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
