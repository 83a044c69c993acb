package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 *
 * <br>Standard Ro Application
 * <br>MandatoryCapability code: 604
 * <br>MandatoryCapability DataType: Unsigned32
 * <hr>
 * <br>MandatoryCapability ABNF Grammar:
 * {@code <AVP Header: 604> }
 */
public class AvpMandatoryCapability extends DiameterUnsigned32Avp {

	public static final String name = "MandatoryCapability";

	public static final int code = 604;

	/**
	 * A nonzero vendor ID, matching the Must V rule below.
	 */
	public static final long vendorId = 10415;

	/**
	 * <b>Decoding Constructor.</b>
	 * <br>Creates a MandatoryCapability from the byte-buffer.
	 *
	 * @param buffer    the encoded MandatoryCapability
	 * @param offset offset of the AVP in the buffer
	 */
	public AvpMandatoryCapability(final ByteBuffer buffer, final int offset) {
		super(buffer, offset);
	}

	/**
	 * <b>Encoding Constructor.</b>
	 * <br>Creates a new MandatoryCapability.
	 * <p>If mandatory is false, setting the MandatoryCapability is optional,
	 * setting it is mandatory otherwise.</p>
	 *
	 * @param buffer    ByteBuffer for MandatoryCapability encoding
	 * @param mandatory optional/mandatory
	 * @param value     MandatoryCapability value
	 * @throws AbstractDiameterException in case of MandatoryCapability Validation error
	 */
	public AvpMandatoryCapability(final ByteBuffer buffer, final boolean mandatory, final long value) throws AbstractDiameterException {
		// Unsigned32 is carried in a long so values from 2147483648 up to 4294967295 stay
		// positive. This constructor does not range-check the value.
		super(buffer, code, mandatory, vendorId, value);
	}

	/**
	 * Returns the name of this generated MandatoryCapability.
	 *
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the code of this generated MandatoryCapability.
	 *
	 * @return code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Returns the vendor ID of this generated MandatoryCapability.
	 *
	 * @return vendor-id
	 */
	public long getVendorId() {
		return vendorId;
	}

	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpMandatoryCapability(buffer, offset);
	}


	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	/**
	 * The V bit must be set, consistent with the nonzero vendorId.
	 */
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
