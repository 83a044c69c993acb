/*
 * Represents a DiameterIdentity AVP with code 293 and vendor id 0, read from a buffer at an offset
 * or created from a String. It reports the V rule as MustNot, matching the 0L vendor id that both
 * getVendorId() and the building constructor use. M is Must and P is May. The Ro application id
 * serves as its key code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP Data Type: DiameterIdentity<br>
 * Code: 293<br>
 * 
 */
public class AvpDestinationHost extends DiameterIdentityAvp {
	
	public static final String name = "DestinationHost";
	public static final int code = 293;
	public static final long vendorId = 0L;
	
	public AvpDestinationHost(final ByteBuffer byteBuff, final int offset) {
		super(byteBuff, offset);
	}
	
	public AvpDestinationHost(final ByteBuffer byteBuff, final boolean mandatory, final String value) throws AbstractDiameterException {
		// Passes vendor id 0L, the same value getVendorId() returns, so a built AVP agrees with
		// the class constant.
		super(byteBuff, 293, mandatory, 0L, value);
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
		return false;
	}
	
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
	
	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpDestinationHost(buffer, offset);
	}
	
	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}
	
	@Override
	public FlagRule getVRule() {
		// MustNot here goes with vendor id 0; changing one without the other would make the flag
		// rule and vendor id disagree.
		return FlagRule.MustNot;
	}
	
	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}
	
}
