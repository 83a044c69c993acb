package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumContentClass;

import java.nio.ByteBuffer;

/**
 * Auto-generated implementation of the ContentClass AVP.
 *
 * @see DiameterEnumeratedAvp
 */
public class AvpContentClass extends DiameterEnumeratedAvp {

    /** The name of the AVP. */
    public static final String name = "ContentClass";

    /** The AVP code. */
    public static final int code = 1220;

    /** The vendor ID associated with the AVP. */
    public static final long vendorId = 10415L;

    /**
     * Wraps an AVP already encoded in buffer at offset. Unlike the constructor below, it passes no
     * code or vendor to the superclass.
     */
    public AvpContentClass(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Builds a new AVP with code 1220 and vendor 10415. The int is a signed 32-bit enumerated
     * value, and this constructor does not call isValid, so any int is accepted here.
     */
    public AvpContentClass(ByteBuffer buffer, boolean flag, int value) throws AbstractDiameterException {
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
        // Checks the stored value against the EnumContentClass codes and reports the result
        // without throwing.
        return EnumContentClass.isValid(getInteger32());
    }

    /**
     * Returns the name corresponding to the AVP's stored value.
     *
     * @return The enum name corresponding to the AVP's stored value.
     */
    public String getEnumName() {
        return EnumContentClass.getName(getInteger32());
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
        // Uses only the name argument and never the stored value, so the result is the same on
        // every instance.
        return EnumContentClass.valueOf(name).getCode();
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

        // If fromCode throws, or returns null so that name() throws, the catch takes over. A value
        // with no constant, say 42, then renders as "42" instead of failing toString.
        try {
            str = EnumContentClass.fromCode(value).name();
        } catch (RuntimeException e) {
            str = String.valueOf(value);
        }

        return format(str);
    }

    /**
     * Instantiates a new generated AVP class.
     */
    @Override protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpContentClass (buffer, offset);
    }
    
   /**
     * {@inheritDoc}
     */
    @Override public FlagRule getMRule() {
        // M and V are Must, which fits the non-zero vendorId, while P is May. If vendorId ever
        // became 0, the V rule would have to change with it.
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getVRule() {
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getPRule() {
        return FlagRule.May;
    }

    /**
     * Returns false here, while ContentID, ContentProviderID, CurrencyCode and DCDInformation
     * return true.
     */
    @Override protected boolean isGrouped() {
        return false;
    }
    
    /**
     * Every AVP in this package returns the Rf application ID from Standard.
     */
    @Override protected long getKeyCode() {    
       return Standard.Rf.getApplicationId();        
    }
}
