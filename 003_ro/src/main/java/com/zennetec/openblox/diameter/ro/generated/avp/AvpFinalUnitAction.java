package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumFinalUnitAction;

import java.nio.ByteBuffer;

/**
 * This AVP defines the behavior of the AVP client when the user has consumed the resources granted by the 
last Granted-Service-Unit AVP. It is mandatory in any scenario where Final-Unit-Indication is indicated by the server.
<p>If the value is set to TERMINATE, and the embedded Redirect-Server AVP is
empty, the AVP client MUST terminate the user session.
<p>If the value is set to REDIRECT and the embedded Redirect-Server AVP is
empty, the AVP client MUST interpret the Final-Unit-Action as TERMINATE.
<p>If the value is set to RESTRICT_ACCESS, the rule Filter, provided in the Restriction-Filter-
Rule AVPs or filter identifiers provided in Filter-Id AVPs, are applied.
<p>The Final-Unit-Action AVP takes the following values:
<p>- TERMINATE (0)
This value is used to indicate that the unit reservation request is related to the very last granted service unit for the service element and that after that the session
and service can be terminated.
<p>- REDIRECT (1)
This value is used to indicate that the unit reservation request is related to the very last granted service unit for this service element and that afterwards the user shall be redirected to a different address.
<p>- RESTRICT_ACCESS (2)
This value is used to indicate that the unit reservation request is related to the very last granted service unit for this service element and that afterwards the user shall get restricted access to this network.
 * <p>
 */
public class AvpFinalUnitAction extends DiameterEnumeratedAvp{
	public final static String name = "FinalUnitAction";
	/**
	 * The codes defined in the description are TERMINATE 0, REDIRECT 1 and RESTRICT_ACCESS 2.
	 * Other codes still decode, and isValid reports them.
	 */
	public static final int code = 449;
	/**
	 * Vendor ID 0 pairs with getVRule returning MustNot.
	 */
	public static final long vendorId = 0;

	/**
	 * Creates a new <code>AvpFinalUnitAction</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpFinalUnitAction(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpFinalUnitAction
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @param data the AVP data
	 * @throws AbstractDiameterException
	 */
	public AvpFinalUnitAction(ByteBuffer byteBuffer,boolean isMandatory, int data) throws AbstractDiameterException {
		// data is the raw code. AvpFinalUnitIndication.addFinalUnitAction passes
		// nativeEnum.getCode(), but a direct caller can pass any int.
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

	public boolean isValid()
    {
        // Only membership is checked here. Acting on the value is left to the caller, including
        // treating REDIRECT with an empty Redirect-Server as TERMINATE.
        return EnumFinalUnitAction.isValid(this.getInteger32());
    }

    public String getEnumName()
    {
        return EnumFinalUnitAction.getName(this.getInteger32());
    }

     public int getValue(String enumName) throws IllegalArgumentException
     {
         // A lookup from name to code that ignores this instance's value. A name that matches no
         // constant throws IllegalArgumentException.
         EnumFinalUnitAction nativeEnum = EnumFinalUnitAction.valueOf(enumName);
         return nativeEnum.getCode();
     }

    public String toString()
    {
        int val = this.getInteger32();
        String val_s;
        try
        {
            // fromCode throws for undefined codes. The catch prints the number instead, so
            // toString never fails on a received value.
            EnumFinalUnitAction temp = EnumFinalUnitAction.fromCode(val);
            val_s = temp.name();
        }
        catch(RuntimeException ex)
        {
            //if enum is not known value it should be printed as int
            val_s = String.valueOf(val);
        }
        return format(val_s);
    }
	
	/**
	 * Creates a new AvpFinalUnitAction from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		// Returns this class so the AVP read from the buffer keeps the code, vendor ID and flag
		// rules defined here.
		return new AvpFinalUnitAction(byteBuffer,offset);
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
