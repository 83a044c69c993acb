package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * This AVP contains the Event value for the Subscribe-Notification procedure.
 * <p>The Data field contains a UTF8 String.
 * <p>
 */
public class AvpEvent extends DiameterUTF8StringAvp{
	/**
	 * Name, code and vendor ID together identify this AVP. AvpEventType.getEvent looks it up by
	 * code and vendorId, so changing either changes what that getter finds.
	 */
	public final static String name = "Event";
	public static final int code = 825;
	/**
	 * A nonzero vendor ID goes with getVRule returning Must. Change the two together.
	 */
	public static final long vendorId = 10415;

	/**
	 * Creates a new <code>AvpEvent</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpEvent(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpEvent
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @param data the AVP data
	 * @throws AbstractDiameterException
	 */
	public AvpEvent(ByteBuffer byteBuffer,boolean isMandatory, String data) throws AbstractDiameterException {
		// isMandatory is passed through as given; getMRule's Must is not applied to it in this
		// constructor.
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
	 * Creates a new AvpEvent from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		// Must return this class rather than a parent type, so the AVP read from the buffer keeps
		// the code, vendor ID and flag rules defined here.
		return new AvpEvent(byteBuffer,offset);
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
