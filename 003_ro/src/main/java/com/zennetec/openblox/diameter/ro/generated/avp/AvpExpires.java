package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * This AVP contains the actual expires value for the SIP transaction and it corresponds to the "Expires" SIP header.
<p>The expires value indicates the interval of validity for the subscription or subscription refresh.
This value should correspond to an interval for which the charging session is valid if successful.
 * <p>
 */
public class AvpExpires extends DiameterUnsigned32Avp{
	public final static String name = "Expires";
	/**
	 * AvpEventType.getExpires finds this AVP by code 888 and this vendor ID, so both must stay as
	 * they are for that lookup to work.
	 */
	public static final int code = 888;
	public static final long vendorId = 10415;

	/**
	 * Creates a new <code>AvpExpires</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpExpires(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpExpires
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @param data the AVP data
	 * @throws AbstractDiameterException
	 */
	public AvpExpires(ByteBuffer byteBuffer,boolean isMandatory, long data) throws AbstractDiameterException {
		// data is a long because Unsigned32 spans 0 to 4294967295, beyond Java int; no range check
		// is done here. The value mirrors the SIP Expires header, which counts seconds, so 3600
		// means one hour.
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
	 * Creates a new AvpExpires from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		// Returns this class so the AVP read from the buffer keeps the code, vendor ID and flag
		// rules defined here.
		return new AvpExpires(byteBuffer,offset);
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
		// Must matches the nonzero vendorId above.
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
