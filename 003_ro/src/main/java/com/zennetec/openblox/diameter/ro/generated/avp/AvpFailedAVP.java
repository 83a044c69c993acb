package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorFailedAVP;

import java.nio.ByteBuffer;

/**
 * This AVP provides debugging information in cases where a request is rejected or not fully processed due to erroneous information in a specific AVP.
<p>If the value field of the Result-Code AVP is DIAMETER_MISSING_AVP,
the Failed-AVP AVP SHOULD contain an example of the missing AVP complete with the Vendor-Id if applicable.
The value field of the missing AVP should be of correct minimum length and contain zeroes.
<p><b>AVP Format</b><br>

  <pre>
< Failed-AVP > ::= < AVP Header: 279 > 1* { AVP }

  </pre>
 *
 * <p>
 */
public class AvpFailedAVP extends DiameterGroupedAvp{
	public final static String name = "FailedAVP";
	public static final int code = 279;
	/**
	 * Vendor ID 0 pairs with getVRule returning MustNot.
	 */
	public static final long vendorId = 0;
    /**
     * A single static validator is shared by all instances, so it must not keep per-message state.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorFailedAVP();

	/**
	 * Creates a new <code>AvpFailedAVP</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpFailedAVP(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpFailedAVP
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @throws AbstractDiameterException
	 */
	public AvpFailedAVP(ByteBuffer byteBuffer,boolean isMandatory) throws AbstractDiameterException {
		// Starts with no children, but the format requires at least one AVP, so add one before
		// validation. For DIAMETER_MISSING_AVP the child should be a zero-filled example of the
		// missing AVP with its vendor ID.
		super(byteBuffer, code,isMandatory,vendorId);
	}

	/**
	 * Returns the associated AVP name.
	 * @return The name of the AVP
	 */
	public String getName() {
		// There are no typed add or get helpers here, because any AVP may be a child; use the
		// generic addAvp and getAvp.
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
	 * Creates a new AvpFailedAVP from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		// Returns this class so the AVP read from the buffer keeps the code, vendor ID and flag
		// rules defined here.
		return new AvpFailedAVP(byteBuffer,offset);
	}

	protected void validate() throws AbstractDiameterException {
         // super.validate runs before the Failed-AVP child-list check. Dropping it would skip
         // whatever the parent class checks.
         super.validate();
         validator.validate(getAvpList());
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
	 * @return <B>false</B>
	 */
	protected boolean isGrouped() {
		return false;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
