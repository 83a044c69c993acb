/*
 * Ties a UTF8String AVP to code 1004 and vendor 10415, so the inherited string codec can read it
 * from a ByteBuffer or write it into one. The flag-rule getters report M and V as required and P
 * as optional, and the base class uses them when it checks header flags.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
* The Charging-Rule-Base-Name AVP (AVP code 1004) is of type UTF8String and 
* contains the name of the pre-defined Charging Rule Base.
*/
public class AvpChargingRuleBaseName extends DiameterUTF8StringAvp {

	public static final String name = "ChargingRuleBaseName";
	public static final int code = 1004;
	public static final long vendorId = 10415L;

	/**
	 * Decoding path: wraps an AVP that already sits in the buffer at the given offset.
	 */
	public AvpChargingRuleBaseName(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Encoding path: writes a new AVP with this class's code and vendor; the base constructor can
	 * throw AbstractDiameterException.
	 */
	public AvpChargingRuleBaseName(ByteBuffer buffer, boolean mbit, String value) throws AbstractDiameterException{
		super(buffer, code, mbit, vendorId, value);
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
	 * Factory hook that lets the base class create this concrete type when it meets one in a
	 * buffer.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpChargingRuleBaseName(buffer, offset));
	}

	public FlagRule getMRule() {
		return (FlagRule.Must);
	}

	public FlagRule getVRule() {
		return (FlagRule.Must);
	}

	public FlagRule getPRule() {
		return (FlagRule.May);
	}

	protected boolean isGrouped() {
		return (true);
	}

	/**
	 * Every AVP class in this package returns the Ro application id from Standard here, so they
	 * share one key code.
	 */
	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
