package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Auto-generated implementation of the ContentLength AVP.
 *
 * @see DiameterUnsigned32Avp
 */
public class AvpContentLength extends DiameterUnsigned32Avp {

    /** The name of the AVP. */
    public static final String name = "ContentLength";

    /** The AVP code. */
    public static final int code = 827;

    /** The vendor ID associated with the AVP. */
    public static final long vendorId = 10415L;

    /**
     * Wraps an AVP already encoded in buffer at offset. No code or vendor is passed.
     */
    public AvpContentLength(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * The value is a long because Unsigned32 reaches 4294967295, past int's 2147483647. For
     * example, 3000000000 fits here but not in an int.
     */
    public AvpContentLength(ByteBuffer buffer, boolean flag, long value) throws AbstractDiameterException {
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
     * Instantiates a new generated AVP class.
     */
    @Override protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpContentLength (buffer, offset);
    }
    
   /**
     * {@inheritDoc}
     */
    @Override public FlagRule getMRule() {
        // M and V are Must, which matches the non-zero vendorId of 10415.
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
     * Returns false here, unlike CurrencyCode, which is also Unsigned32.
     */
    @Override protected boolean isGrouped() {
        return false;
    }
    
    /**
     * Returns the Rf application ID, as every AVP in this package does.
     */
    @Override protected long getKeyCode() {    
       return Standard.Rf.getApplicationId();        
    }
}
