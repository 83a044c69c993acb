package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumDRMContent;

import java.nio.ByteBuffer;

/**
 * Auto-generated implementation of the DRMContent AVP.
 *
 * @see DiameterEnumeratedAvp
 */
public class AvpDRMContent extends DiameterEnumeratedAvp {

    /** The name of the AVP. */
    public static final String name = "DRMContent";

    /** The AVP code. */
    public static final int code = 1221;

    /** The vendor ID associated with the AVP. */
    public static final long vendorId = 10415L;

    /**
     * Wraps an AVP already encoded in buffer at offset. No code or vendor is passed.
     */
    public AvpDRMContent(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Builds a new AVP with code 1221 and vendor 10415. The int is not checked against
     * EnumDRMContent by this constructor, so call isValid to check it.
     */
    public AvpDRMContent(ByteBuffer buffer, boolean flag, int value) throws AbstractDiameterException {
        super(buffer, code, flag, vendorId, value);
    }
    
    /**
     * Gets the standard assigned name of the attribute represented by this
     * object.
     *
     * @return The string representation of the standard assigned name.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the code assigned to the attribute represented by this object.
     *
     * @return The AVP code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Gets the vendor ID assigned to the attribute represented by this object.
     * If no vendor ID was set, then 0 is returned.
     *
     * @return The vendor ID if present; 0 otherwise.
     */
    public long getVendorId() {
        return vendorId;
    }

    /**
     * Returns true if the value stored in the AVP is valid; false otherwise.
     *
     * @return True if the value stored in the AVP is valid; false otherwise.
     */
    public boolean isValid() {
        // Checks the stored value against the EnumDRMContent codes without throwing.
        return EnumDRMContent.isValid(getInteger32());
    }

    /**
     * Returns the name corresponding to the AVP's stored value.
     *
     * @return The enum name corresponding to the AVP's stored value.
     */
    public String getEnumName() {
        return EnumDRMContent.getName(getInteger32());
    }

    /**
     * Returns a numeric value corresponding to the supplied name.
     *
     * @param name The name contained in the enum entry.
     * @return The value corresponding to the supplied name.
     * @throws IllegalArgumentException Thrown if the name is not found among
     * the enums that this AVP defines.
     */
    public int getValue(String name) throws IllegalArgumentException {
        // Uses only the name argument. The stored value plays no part in the result.
        return EnumDRMContent.valueOf(name).getCode();
    }

    /**
     * Returns a String representation of the data stored in the AVP.
     *
     * @return A String representation of the AVP.
     */
    @Override
    public String toString() {
        int value = getInteger32();
        String str;

        try {
            // A throw from fromCode, or a null return that makes name() throw, is caught below. If
            // 42 had no constant, it would render as "42".
            str = EnumDRMContent.fromCode(value).name();
        } catch (RuntimeException e) {
            // Keeps toString from failing on values received that are outside the enum.
            str = String.valueOf(value);
        }

        return format(str);
    }

    /**
     * Instantiates a new generated AVP class.
     */
    @Override protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpDRMContent (buffer, offset);
    }
    
   /**
     * {@inheritDoc}
     */
    @Override public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getVRule() {
        // M and V are Must, which goes with the non-zero vendorId. If vendorId became 0, this rule
        // would need to change too.
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override protected boolean isGrouped() {
        // Returns false here, the same as ContentClass, the other enumerated AVP.
        return false;
    }
    
    @Override protected long getKeyCode() {    
       // Returns the Rf application ID, as every AVP in this package does.
       return Standard.Rf.getApplicationId();        
    }
}
