/*
 * Binds an Unsigned32 AVP to code 827 and vendor 10415, with value coding inherited from
 * DiameterUnsigned32Avp. One constructor decodes from a buffer position and the other encodes a
 * new value. The flag getters declare M and V required and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
* The Content-Length AVP (AVP code 827) is of type Unsigned32 and indicates 
* the length of the transparent data being sent in the message.
*/
public class AvpContentLength extends DiameterUnsigned32Avp {

	public static final String name = "ContentLength";
	public static final int code = 827;
	public static final long vendorId = 10415L;

	public AvpContentLength(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * value is a long because an unsigned 32-bit quantity can reach 4294967295, which does not fit
	 * in a Java int; range checking is left to the base class.
	 */
	public AvpContentLength(ByteBuffer buffer, boolean mbit, long value) throws AbstractDiameterException{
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
	 * Lets the base decoder turn code 827 bytes into this class, so callers can cast the result.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpContentLength(buffer, offset));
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
		return (false);
	}

	/**
	 * Same Ro application id key as the other AVP classes in this package.
	 */
	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
