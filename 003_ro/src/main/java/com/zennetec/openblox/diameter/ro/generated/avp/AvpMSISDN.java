package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 *
 * <br>Standard Ro Application
 * <br>MSISDN code: 701
 * <br>MSISDN Description: This AVP contains the basic MSISDN of the subscriber in the international number format
 * as described by ITU-T Rec. E.164.
 * <br>MSISDN DataType: OctetString
 * <hr>
 * <br>MSISDN ABNF Grammar:
 * {@code <AVP Header: 701> }
 */
public class AvpMSISDN extends DiameterOctetStringAvp {

	public static final String name = "MSISDN";

	public static final int code = 701;

	/**
	 * The encoding constructors write this vendor ID, and getVRule requires the V bit, so a zero
	 * here would contradict that rule.
	 */
	public static final long vendorId = 10415;

	/**
	 * <b>Decoding Constructor.</b>
	 * <br>Creates a MSISDN from the byte-buffer.
	 *
	 * @param buffer    the encoded MSISDN
	 * @param offset offset of the AVP in the buffer
	 */
	public AvpMSISDN(final ByteBuffer buffer, final int offset) {
		super(buffer, offset);
	}

	/**
	 * <b>Encoding Constructor.</b>
	 * <br>Creates a new MSISDN.
	 * <p>If mandatory is false, setting the MSISDN is optional,
	 * setting it is mandatory otherwise.</p>
	 *
	 * @param buffer    ByteBuffer for MSISDN encoding
	 * @param mandatory optional/mandatory
	 * @param value     MSISDN value (octet string)
	 * @throws AbstractDiameterException in case of MSISDN Validation error
	 */
	public AvpMSISDN(final ByteBuffer buffer, final boolean mandatory, final String value) throws AbstractDiameterException {
		// Overload for callers holding the number as text. The base class decides how the String
		// becomes octets.
		super(buffer, code, mandatory, vendorId, value);
	}

	/**
	 * <b>Encoding Constructor.</b>
	 * <br>Creates a new MSISDN.
	 * <p>If mandatory is false, setting the MSISDN is optional,
	 * setting it is mandatory otherwise.</p>
	 *
	 * @param buffer    ByteBuffer for MSISDN encoding
	 * @param mandatory optional/mandatory
	 * @param value     MSISDN value (octet string)
	 * @throws AbstractDiameterException in case of MSISDN Validation error
	 */
	public AvpMSISDN(final ByteBuffer buffer, final boolean mandatory, final byte[] value) throws AbstractDiameterException {
		// Overload for callers that already hold the encoded octets. They are passed to the base
		// class as given.
		super(buffer, code, mandatory, vendorId, value);
	}

	/**
	 * Returns the name of this generated MSISDN.
	 *
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the code of this generated MSISDN.
	 *
	 * @return code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the vendor ID of this generated MSISDN.
	 *
	 * @return vendor-id
	 */
	public long getVendorId() {
		return vendorId;
	}

	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpMSISDN(buffer, offset);
	}


	/**
	 * The M bit must be set on this AVP.
	 */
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

	protected long getKeyCode() {
		return com.zennetec.openblox.core.enums.Standard.Ro.getApplicationId();
	}

}
