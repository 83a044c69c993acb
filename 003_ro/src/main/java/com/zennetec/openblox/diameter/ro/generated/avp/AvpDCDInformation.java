/*
 * Wraps one Grouped AVP with code 2115 and vendor id 10415, either read from a byte buffer at an
 * offset or built new in one. No typed accessors for its children are defined here. validate()
 * runs the base checks and then a shared rule set over the child list. The flag rules report M and
 * V as Must and P as May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorDCDInformation;

import java.nio.ByteBuffer;

/**
 * AVP Data Type: Grouped<br>
 * Code: 2115<br>
 * 
 */
public class AvpDCDInformation extends DiameterGroupedAvp {
	
	public static final String name = "DCDInformation";
	public static final int code = 2115;
	public static final long vendorId = 10415L;
	
	/**
	 * Static, so one rule-set instance serves every AvpDCDInformation and every validate() call.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorDCDInformation();
	
	public AvpDCDInformation(final ByteBuffer byteBuff, final int offset) {
		super(byteBuff, offset);
	}
	
	public AvpDCDInformation(final ByteBuffer byteBuff, final boolean mandatory) throws AbstractDiameterException {
		super(byteBuff, 2115, mandatory, 10415L);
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
	
	@Override
	protected boolean isGrouped() {
		// This is the only AVP in this set whose isGrouped() returns true; the others return false.
		return true;
	}
	
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
	
	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpDCDInformation(buffer, offset);
	}
	
	@Override
	protected void validate() throws AbstractDiameterException {
		// The base checks run first; if they throw, the child list never reaches the group rules.
		super.validate();
		validator.validate(this.getAvpList());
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
	
}
