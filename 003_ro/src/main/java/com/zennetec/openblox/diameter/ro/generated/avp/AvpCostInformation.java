/*
 * Builds and reads a Grouped AVP, code 423 with vendor 0, whose children are UnitValue,
 * CurrencyCode and CostUnit. Each add method creates a child in the same buffer with the M bit set
 * and attaches it through addAvp. Each get method looks the child up by code and this AVP's vendor
 * id and throws MissingAvpException when it is absent. validate runs the base checks first and
 * then a shared rule set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorCostInformation;

import java.nio.ByteBuffer;

/**
* The Cost-Information AVP (AVP code 423) is of type Grouped. It allows to report the 
* cost that can be associated with the service.
*/
public class AvpCostInformation extends DiameterGroupedAvp {

	public static final String name = "CostInformation";
	public static final int code = 423;
	public static final long vendorId = 0L;
	/**
	 * One static rule set is shared by every instance and holds the child-AVP rules checked in
	 * validate.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorCostInformation(); 
	
	public AvpCostInformation(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	public AvpCostInformation(ByteBuffer buffer, boolean mbit) throws AbstractDiameterException{
		super(buffer, code, mbit, vendorId);
	}
	
	public String getName() {
		return (name);
	}

	public int getCode() {
		return (code);
	}

	public long getVendorId() {
		return (vendorId);
	}

	/**
	 * The child is written into this AVP's own buffer with M set to true and returned, so the
	 * caller can fill its own sub-AVPs.
	 */
	public AvpUnitValue addGroupedUnitValue() throws ValidationException {
		AvpUnitValue avp = new AvpUnitValue(buffer, true);
		addAvp(avp);
		return (avp);
	}
	
	/**
	 * Looks up code 445 under the parent's vendor id, 0; the cast throws ClassCastException if a
	 * child with that code is a different type.
	 */
	public AvpUnitValue getGroupedUnitValue() throws ValidationException{
		AvpUnitValue avp = (AvpUnitValue)getAvp(445, vendorId);
		if(avp == null){
			throw new MissingAvpException("Missing UnitValue AVP", 445);
		}

		return (avp);
	}
	
	/**
	 * Adds a CurrencyCode child with M set; the long carries the unsigned 32-bit value.
	 */
	public AvpCurrencyCode addCurrencyCode(long value) throws ValidationException {
		AvpCurrencyCode avp = new AvpCurrencyCode(buffer, true, value);
		addAvp(avp);
		return (avp);
	}
	
	/**
	 * Searches children by code 425 and vendor 0, matching AvpCurrencyCode's own vendor, then
	 * reads the unsigned value as a long.
	 */
	public long getCurrencyCode() throws ValidationException{
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpCurrencyCode.code, vendorId);
		if(avp == null){
			throw new MissingAvpException("Missing CurrencyCode AVP", AvpCurrencyCode.code);
		}

		long value = avp.getUnsigned32();
		
		return (value);
	}
	
	public AvpCostUnit addCostUnit(String value) throws ValidationException {
		AvpCostUnit avp = new AvpCostUnit(buffer, true, value);
		addAvp(avp);
		return (avp);
	}
	
	/**
	 * Reads the CostUnit child as a string; MissingAvpException carries code 424 so the caller can
	 * report which AVP is absent.
	 */
	public String getCostUnit() throws ValidationException{
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)getAvp(AvpCostUnit.code, vendorId);
		if(avp == null){
			throw new MissingAvpException("Missing CostUnit AVP", AvpCostUnit.code);
		}

		String value = avp.getUTF8String();
		
		return (value);
	}
	
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpCostInformation(buffer, offset));
	}

	/**
	 * super.validate runs first, so the base checks on this AVP come before the rule set examines
	 * the children.
	 */
	protected void validate() throws AbstractDiameterException {
		super.validate();
		
		validator.validate(getAvpList());
	}

	public FlagRule getMRule() {
		return (FlagRule.Must);
	}

	public FlagRule getVRule() {
		return (FlagRule.MustNot);
	}

	public FlagRule getPRule() {
		return (FlagRule.May);
	}

	protected boolean isGrouped() {
		return (true);
	}

	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
