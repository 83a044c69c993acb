package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumFileRepairSupported;

import java.nio.ByteBuffer;

/**
 * This AVP indicates whether the incoming subscription to the event supports File Repair or not
 * <p>
 */
public class AvpFileRepairSupported extends DiameterEnumeratedAvp{
	public final static String name = "FileRepairSupported";
	public static final int code = 1224;
	public static final long vendorId = 10415;

	/**
	 * Creates a new <code>AvpFileRepairSupported</code> from the buffer.
	 * @param byteBuffer the buffer
	 * @param offset the offset in the buffer
	 */
	public AvpFileRepairSupported(ByteBuffer byteBuffer,int offset) {
		super(byteBuffer,offset);
	}
      	
	/**
	 * Creates a new AvpFileRepairSupported
	 * @param byteBuffer the buffer to write to
	 * @param isMandatory the mandatory flag
	 * @param data the AVP data
	 * @throws AbstractDiameterException
	 */
	public AvpFileRepairSupported(ByteBuffer byteBuffer,boolean isMandatory, int data) throws AbstractDiameterException {
		// data is the raw code and is not checked against EnumFileRepairSupported here. Call
		// isValid when that matters.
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
        // Decoding reads the raw Integer32, so a code with no matching constant still loads; this
        // is the way to detect such codes.
        return EnumFileRepairSupported.isValid(this.getInteger32());
    }

    public String getEnumName()
    {
        return EnumFileRepairSupported.getName(this.getInteger32());
    }

     public int getValue(String enumName) throws IllegalArgumentException
     {
         // Maps a constant name to its code without reading this AVP's value. The name must match
         // exactly, including case, or IllegalArgumentException is thrown.
         EnumFileRepairSupported nativeEnum = EnumFileRepairSupported.valueOf(enumName);
         return nativeEnum.getCode();
     }

    public String toString()
    {
        int val = this.getInteger32();
        String val_s;
        try
        {
            // fromCode throws for a code with no constant. The catch turns that into the decimal
            // number, so toString never fails on such values.
            EnumFileRepairSupported temp = EnumFileRepairSupported.fromCode(val);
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
	 * Creates a new AvpFileRepairSupported from the buffer.
	 * @param byteBuffer the buffer to read from
	 * @param offset the offset of the start of the AVP in the buffer
	 * @return a new DiameterAvp
	 */
	protected DiameterAvp parse(ByteBuffer byteBuffer,int offset) {
		// Returns this class so the AVP read from the buffer keeps the code, vendor ID and flag
		// rules defined here.
		return new AvpFileRepairSupported(byteBuffer,offset);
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
	 * @return <B>true</B>
	 */
	protected boolean isGrouped() {
		return true;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
