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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAddressType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorOriginatorAddress;

import java.nio.ByteBuffer;

/**
 * <pre>
 * 	The Originator-Address is composed of the following AVPs:
Address Type AVP (AVP Code 899), Enumerated
Address Data AVP (AVP Code 897), UTF8String
Address Domain grouped AVP (AVP Code 898)
Code 886 3GPP (10415) Grouped M,V
</pre>
 */
public class AvpOriginatorAddress extends DiameterGroupedAvp {

	/**
	 * Grouped AVP whose children are found by code under vendor 10415: 899 AddressType, 897
	 * AddressData, 898 AddressDomain.
	 */
	public static final String name = "OriginatorAddress";
	public static final int code = 886;
	public static final long vendorId = 10415;

	/*
	 * constructors
	 */
	public AvpOriginatorAddress(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	public AvpOriginatorAddress(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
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
	 * AVP AddressType
	 */
	public AvpAddressType addAddressType(EnumAddressType value) throws ValidationException {
		// value.getCode() runs before addAvp, so a null value throws NullPointerException and this
		// call adds nothing.
		AvpAddressType avp = new AvpAddressType(buffer, true, value.getCode());
		addAvp(avp);
		return avp;
	}

	public int getAddressType() throws ValidationException {
		// The cast assumes the child at 899/10415 is enumerated; any other type raises
		// ClassCastException. A missing child raises MissingAvpException with code 899.
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(899, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing AddressType AVP", 899);
		}
		return avp.getInteger32();
	}

	public EnumAddressType getEnumAddressType() throws ValidationException {
		int value = getAddressType();
		// The range check runs before fromCode, so an unknown code is reported as InvalidAvpValueException carrying both
		// 899 and the offending value.
		if (!EnumAddressType.isValid(value)) {
			throw new InvalidAvpValueException(899, value);
		}
		return EnumAddressType.fromCode(value);
	}

	/*
	 * AVP AddressData
	 */
	public AvpAddressData addAddressData(String value) throws ValidationException {
		AvpAddressData avp = new AvpAddressData(buffer, true, value);
		addAvp(avp);
		return avp;
	}

	public String getAddressData() throws ValidationException {
		// The cast assumes the child at 897/10415 is a UTF8String AVP. A missing child raises MissingAvpException
		// with code 897.
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(897, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing AddressData AVP", 897);
		}
		return avp.getUTF8String();
	}

	/*
	 * Grouped AVP AddressDomain
	 */
	public AvpAddressDomain addGroupedAddressDomain() throws ValidationException {
		// The new child is returned so the caller can fill its own members after it has been
		// attached.
		AvpAddressDomain avp = new AvpAddressDomain(buffer, true);
		addAvp(avp);
		return avp;
	}

	public AvpAddressDomain getGroupedAddressDomain() throws ValidationException {
		AvpAddressDomain avp = (AvpAddressDomain) getAvp(898, 10415);
		if (avp == null) {
			throw new MissingAvpException("Missing AddressDomain AVP", 898);
		}
		return avp;
	}

	/*
	 * factory method
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpOriginatorAddress(buffer, offset);
	}

	/**
	 * One validator instance is shared by every OriginatorAddress.
	 */
	static private final AbstractRuleSet validator = new GroupedAvpValidatorOriginatorAddress();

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
