/*
 * Models the vendor-0 grouped AVP with code 413, which holds a UnitValue child (code 445) and a
 * CurrencyCode child (code 425). Each add method creates a child on this AVP's own buffer with its
 * M flag set and appends it to the child list. The get methods look the child up by code and
 * vendor 0 and throw MissingAvpException when it is absent. validate runs the base checks first
 * and then the static rule set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorCCMoney;

import java.nio.ByteBuffer;

public class AvpCCMoney extends DiameterGroupedAvp {

	public static final String name = "CCMoney";
	public static final int code = 413;
	public static final long vendorId = 0;
	/**
	 * Static, so every CCMoney instance validates through this one rule-set object.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorCCMoney();

	/**
	 * Reads an AVP that is already encoded at offset in buffer; the children are read from those
	 * bytes rather than passed in.
	 */
	public AvpCCMoney(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	public AvpCCMoney(ByteBuffer buffer, boolean mandatory) throws
	AbstractDiameterException {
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
	 * The returned UnitValue is already attached to this AVP, so the caller fills in its own
	 * children on the returned object.
	 */
	public AvpUnitValue addGroupedUnitValue() throws ValidationException {
		AvpUnitValue newAvp = new AvpUnitValue(this.buffer, true);
		this.addAvp(newAvp);
		return newAvp;
	}


	/**
	 * getAvp with code 445 and vendor 0 finds the child; a null result becomes
	 * MissingAvpException, and a child of another class under that code would fail the cast with
	 * ClassCastException.
	 */
	public AvpUnitValue getGroupedUnitValue()  throws ValidationException {
		DiameterAvp foundAvp = this.getAvp(445, 0L);
		if (foundAvp == null) {
			throw new MissingAvpException("Missing UnitValue AVP", 445);
		}
		return (AvpUnitValue)foundAvp;
	}

	/**
	 * The currency code is passed as a long and stored in a new CurrencyCode child with the
	 * mandatory flag true, which is appended and then returned.
	 */
	public AvpCurrencyCode addCurrencyCode(long currencyCode) throws
	ValidationException {
		AvpCurrencyCode newAvp = new AvpCurrencyCode(buffer, true,
				currencyCode);
		this.addAvp(newAvp);
		return newAvp;
	}

	/**
	 * Finds code 425 with vendor 0 and throws MissingAvpException if it is missing.
	 */
	public long getCurrencyCode()  throws ValidationException{
		DiameterAvp foundAvp = this.getAvp(425, 0L);
		if (foundAvp == null) {
			throw new MissingAvpException("Missing CurrencyCode AVP", 425);
		}
		// The cast relies on the child found under code 425 being an Unsigned32 AVP.
		return ((DiameterUnsigned32Avp)foundAvp).getUnsigned32();
	}

	/**
	 * Creates a new instance of this AVP over the given buffer.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpCCMoney(buffer, offset);
	}
	
	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();
		// Reached only when super.validate returns normally, so child rules are checked only after
		// the base checks pass.
		validator.validate(getAvpList());		
	}
	
	@Override
	public FlagRule getMRule() {
		// The M, V and P flags are all optional here, and isGrouped is false.
		return FlagRule.May; 		
	}

	@Override
	public FlagRule getVRule() {
		return FlagRule.May;
	}

	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}

	@Override
	protected boolean isGrouped() {
		return false;
	}

	/**
	 * Returns the Ro application id from Standard, the same key every AVP class here returns.
	 */
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
