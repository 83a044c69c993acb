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
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumInterfaceType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorOriginatorInterface;

import java.nio.ByteBuffer;

/**
 * <pre>
 * 	Originator Interface AVP Grouped
Code 2009 3GPP (10415) Grouped M,V
Interface Identifier AVP UTF8String
Code 2003 3GPP (10415) UTF8String
Interface Port AVP UTF8String
Code 2004 3GPP (10415) UTF8String
Interface Text AVP UTF8String
Code 2005 3GPP (10415) UTF8String
Interface Type AVP Enumerated
Code 2006 3GPP (10415) Enumerated
</pre>
 */
public class AvpOriginatorInterface extends DiameterGroupedAvp {

	/**
	 * Grouped AVP whose children are found by code under vendor 10415: 2003 InterfaceId, 2004
	 * InterfacePort, 2005 InterfaceText, 2006 InterfaceType. Getters look children up by code, not
	 * by the order they were added.
	 */
	public static final String name = "OriginatorInterface";
	public static final int code = 2009;
	public static final long vendorId = 10415;

	/*
	 * constructors
	 */
	public AvpOriginatorInterface(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	public AvpOriginatorInterface(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId);
	}

	/*
	 * accessors
	 */
	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	public long getVendorId() {
		return vendorId;
	}

	/*
	 * AVP InterfaceId
	 */
	public AvpInterfaceId addInterfaceId(String value) throws ValidationException {
		// Code and vendor id of each child come from its own class. The getter below searches for
		// 2003.
		AvpInterfaceId avp = new AvpInterfaceId(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	public String getInterfaceId() throws ValidationException {
		// The cast assumes the child at 2003/10415 is a UTF8String AVP; another type raises
		// ClassCastException. A missing child raises MissingAvpException with code 2003.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(2003, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing InterfaceId AVP", 2003);
		}
		return avp.getUTF8String();
	}

	/*
	 * AVP InterfaceText
	 */
	public AvpInterfaceText addInterfaceText(String value) throws ValidationException {
		AvpInterfaceText avp = new AvpInterfaceText(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	public String getInterfaceText() throws ValidationException {
		// A missing child raises MissingAvpException with code 2005, the text child, not 2004.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(2005, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing InterfaceText AVP", 2005);
		}
		return avp.getUTF8String();
	}

	/*
	 * AVP InterfacePort
	 */
	public AvpInterfacePort addInterfacePort(String value) throws ValidationException {
		AvpInterfacePort avp = new AvpInterfacePort(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	public String getInterfacePort() throws ValidationException {
		// A missing child raises MissingAvpException with code 2004, the port child.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(2004, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing InterfacePort AVP", 2004);
		}
		return avp.getUTF8String();
	}

	/*
	 * AVP InterfaceType
	 */
	public AvpInterfaceType addInterfaceType(EnumInterfaceType value) throws ValidationException {
		// value.getCode() runs before addAvp, so a null value throws NullPointerException and this
		// call adds nothing.
		AvpInterfaceType avp = new AvpInterfaceType(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	public int getInterfaceType() throws ValidationException {
		// The cast assumes the child at 2006/10415 is enumerated. A missing child raises MissingAvpException with
		// code 2006.
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(2006, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing InterfaceType AVP", 2006);
		}
		return avp.getInteger32();
	}

	public EnumInterfaceType getEnumInterfaceType() throws ValidationException {
		int value = getInterfaceType();
		// The range check runs before fromCode, so an unknown code is reported as InvalidAvpValueException carrying both
		// 2006 and the offending value.
		if (!EnumInterfaceType.isValid(value)) {
			throw new InvalidAvpValueException(2006, value);
		}
		return EnumInterfaceType.fromCode(value);
	}

	/*
	 * factory method
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpOriginatorInterface(buffer, offset);
	}

	/**
	 * One validator instance is shared by every OriginatorInterface.
	 */
	static private final AbstractRuleSet validator = new GroupedAvpValidatorOriginatorInterface();

	@Override
	protected void validate() throws AbstractDiameterException {
		// Base checks run first, then the group rules are applied to the child list.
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

	/*
	 * To be overriden in case of application specific AVPs
	 * @return the application id used by the AVP
	 */
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
