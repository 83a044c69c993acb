/*
 * Binds a UTF8String AVP to code 826 and vendor 10415, with string coding inherited from
 * DiameterUTF8StringAvp. The offset constructor and parse serve decoding, while the String
 * constructor encodes a new value into the buffer. The flag getters declare M and V required and P
 * optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
* The Content-Type AVP (AVP code 826) is of type UTF8String and defines the 
* format of the transparent data being sent in the message.
*/
public class AvpContentType extends DiameterUTF8StringAvp {

	public static final String name = "ContentType";
	public static final int code = 826;
	public static final long vendorId = 10415L;

	public AvpContentType(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The base class encodes value after the header built from code, mbit and vendorId, and may
	 * throw AbstractDiameterException.
	 */
	public AvpContentType(ByteBuffer buffer, boolean mbit, String value) throws AbstractDiameterException{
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
	 * Lets the base decoder return this type for code 826, so callers can use it without a generic
	 * wrapper.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpContentType(buffer, offset));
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

	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
