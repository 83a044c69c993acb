package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * This AVP contains the time stamp of the SIP transaction.
 * 
 * <p>The Event-Timestamp AVP (AVP Code 55) is of type Time which records the time that the service was delivered. This is used for one time charging events, such as for a
 *  number translation service or registering/changing information in a SIP Registrar server.
 * <p>
 */
public class AvpEventTimestamp extends DiameterTimeAvp{
	public final static String name = "EventTimestamp";
	/**
	 * Code 55 with vendor ID 0 is a base-protocol AVP, not the vendor-specific
	 * EventChargingTimeStamp (1258). Picking the wrong class writes the wrong code.
	 */
	public static final int code = 55;
	/**
	 * Making this nonzero would also require getVRule to change from MustNot, or the V rule would
	 * contradict the vendor ID.
	 */
	public static final long vendorId = 0;

	/**
	 * Creates a new <code>AvpEventTimestamp</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpEventTimestamp(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpEventTimestamp
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @param data the AVP data
	 * @throws AbstractDiameterException
	 */
	public AvpEventTimestamp(ByteBuffer byteBuffer,boolean isMandatory, Date data) throws AbstractDiameterException {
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
	 * Creates a new AvpEventTimestamp from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		// Returns this class so the AVP read from the buffer keeps the code, vendor ID and flag
		// rules defined here.
		return new AvpEventTimestamp(byteBuffer,offset);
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
		// MustNot follows from vendorId being 0.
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
	 * @return <B>false</B>
	 */
	protected boolean isGrouped() {
		return false;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
