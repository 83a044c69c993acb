package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * This AVP contains the date and time when the service was used.
 * <p>
 */
public class AvpEventChargingTimeStamp extends DiameterTimeAvp{
	public final static String name = "EventChargingTimeStamp";
	/**
	 * Vendor-specific code 1258 is a separate AVP from the base EventTimestamp (code 55, vendor
	 * 0). The two describe different moments and are not interchangeable.
	 */
	public static final int code = 1258;
	/**
	 * A nonzero vendor ID goes with getVRule returning Must. Keep the two in step.
	 */
	public static final long vendorId = 10415;

	/**
	 * Creates a new <code>AvpEventChargingTimeStamp</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpEventChargingTimeStamp(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpEventChargingTimeStamp
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @param data the AVP data
	 * @throws AbstractDiameterException
	 */
	public AvpEventChargingTimeStamp(ByteBuffer byteBuffer,boolean isMandatory, Date data) throws AbstractDiameterException {
		// data is a java.util.Date. The conversion to the wire form happens in DiameterTimeAvp,
		// not here.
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
	 * Creates a new AvpEventChargingTimeStamp from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		// Returns this class so the AVP read from the buffer keeps the code, vendor ID and flag
		// rules defined here.
		return new AvpEventChargingTimeStamp(byteBuffer,offset);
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
	 * @return FlagRule.Must
	 */
	public FlagRule getVRule() {
		return FlagRule.Must;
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
	 * @return <B>false</B>
	 */
	protected boolean isGrouped() {
		return false;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
