/*
 * Models the grouped Diameter AVP with code 1207 and vendor id 10415, which has three children:
 * TypeNumber (1204), AdditionalTypeInformation (1205) and ContentSize (1206), all looked up under
 * vendor id 10415. Each add method writes a mandatory-flagged child into this AVP's buffer and
 * attaches it. Each getter throws MissingAvpException, carrying the child's code, when that child
 * is absent. validate runs the base checks first and then the shared rule set over the children.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.EnumOmna;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAdditionalContentInformation;

import java.nio.ByteBuffer;

public class AvpAdditionalContentInformation extends DiameterGroupedAvp {
	public final static String name = "AdditionalContentInformation";
	public final static int code = 1207;
	public final static long vendorId = 10415L;
	/**
	 * A single static rule set, shared by every instance, that checks the child list when validate
	 * runs.
	 */
	private final static AbstractRuleSet validator = new GroupedAvpValidatorAdditionalContentInformation();

	public AvpAdditionalContentInformation(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	public AvpAdditionalContentInformation(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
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
	 * Stores value.getCode(), not the constant itself, so the child carries only the integer code;
	 * a null value throws NullPointerException here.
	 */
	public AvpTypeNumber addTypeNumber(EnumOmna value) throws ValidationException {
		AvpTypeNumber avp = new AvpTypeNumber(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	public int getTypeNumber() throws ValidationException {
		// Returns the raw integer even when it matches no EnumOmna constant; getEnumTypeNumber
		// gives a checked value. A missing child throws MissingAvpException with 1204.
		DiameterEnumeratedAvp temp = (DiameterEnumeratedAvp) getAvp(1204, 10415L);
		if (temp == null)
			throw new MissingAvpException("Missing TypeNumber AVP", 1204);
		return temp.getInteger32();
	}

	public EnumOmna getEnumTypeNumber() throws ValidationException {
		// The code is checked first, so an unlisted value throws InvalidAvpValueException carrying 1204 and the value
		// instead of reaching fromCode.
		int value = getTypeNumber();
		if (!EnumOmna.isValid(value))
			throw new InvalidAvpValueException(1204, value);
		return EnumOmna.fromCode(value);
	}

	/**
	 * Encodes the string as a mandatory-flagged UTF-8 child in the parent's buffer.
	 */
	public AvpAdditionalTypeInformation addAdditionalTypeInformation(String value) throws ValidationException {
		AvpAdditionalTypeInformation avp = new AvpAdditionalTypeInformation(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Casts the found child to DiameterUTF8StringAvp; absence throws MissingAvpException with 1205
	 * instead of returning null.
	 */
	public String getAdditionalTypeInformation() throws ValidationException {
		DiameterUTF8StringAvp temp = (DiameterUTF8StringAvp) getAvp(1205, 10415L);
		if (temp == null)
			throw new MissingAvpException("Missing AdditionalTypeInformation AVP", 1205);
		return temp.getUTF8String();
	}

	/**
	 * Takes a long so that the unsigned 32-bit size range can be passed in full, for example
	 * 4000000000.
	 */
	public AvpContentSize addContentSize(long value) throws ValidationException {
		AvpContentSize avp = new AvpContentSize(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	/**
	 * Returns the unsigned 32-bit value widened to a long; a missing child throws
	 * MissingAvpException with 1206.
	 */
	public long getContentSize() throws ValidationException {
		DiameterUnsigned32Avp temp = (DiameterUnsigned32Avp) getAvp(1206, 10415L);
		if (temp == null)
			throw new MissingAvpException("Missing ContentSize AVP", 1206);
		return temp.getUnsigned32();
	}

	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		return new AvpAdditionalContentInformation(buffer, position);
	}

	/**
	 * The base checks run before the rule set, so the two validators report errors in that order.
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
