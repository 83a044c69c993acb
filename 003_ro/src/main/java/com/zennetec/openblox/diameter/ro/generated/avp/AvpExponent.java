package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * This AVP is providing the decimal places for the respective value in the Value-Unit field.
<p>If this field is omitted, the default value of zero (0) applies.        
<p>The Exponent formula will be applied based on the sign of the value.
For positive values of Exponent, the final unit value is obtained by multiplying value of the Value-Digits AVP by
10 raised with the value of the Exponent AVP.
For negative values of Exponent, the final unit value is obtained by dividing the value of the Value-Digits AVP by
10 raised with the absolute value of the Exponent AVP.
 * <p>
 */
public class AvpExponent extends DiameterInteger32Avp{
	public final static String name = "Exponent";
	/**
	 * Worked example: Value-Digits 12345 with Exponent -2 gives 123.45; with Exponent 3 it gives
	 * 12345000. With Exponent absent, 0 applies and the value stays 12345.
	 */
	public static final int code = 429;
	/**
	 * Vendor ID 0 pairs with getVRule returning MustNot.
	 */
	public static final long vendorId = 0;

	/**
	 * Creates a new <code>AvpExponent</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpExponent(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpExponent
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @param data the AVP data
	 * @throws AbstractDiameterException
	 */
	public AvpExponent(ByteBuffer byteBuffer,boolean isMandatory, int data) throws AbstractDiameterException {
		// data is a signed int because negative exponents mean division. Integer32 keeps the sign,
		// so -2 stays -2.
		super(byteBuffer, code,isMandatory,vendorId,data);
	}

	/**
	 * Returns the associated AVP name.
	 * @return The name of the AVP
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the associated AVP code.
	 * @return The AVP code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the associated AVP vendor ID.
	 * @return The vendor ID
	 */
	public long getVendorId() {
		return vendorId;
	}
	
	/**
	 * Creates a new AvpExponent from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		// Returns this class so the AVP read from the buffer keeps the code, vendor ID and flag
		// rules defined here.
		return new AvpExponent(byteBuffer,offset);
	}

	/**
	 * Returns the mandatory rule of the current AVP.
	 * @return FlagRule.Must
	 */
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	/**
	 * Returns the vendor rule of the current AVP.
	 * @return FlagRule.MustNot
	 */
	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}

	/**
	 * Returns the protected rule of the current AVP.
	 * @return FlagRule.May
	 */

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	/**
	 * Returns the significance flag of the associated AVP.
	 * @return <B>true</B>
	 */
	protected boolean isGrouped() {
		return true;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
