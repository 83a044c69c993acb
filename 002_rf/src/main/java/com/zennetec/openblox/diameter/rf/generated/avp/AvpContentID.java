package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Auto-generated implementation of the ContentID AVP.
 *
 * @see DiameterUTF8StringAvp
 */
public class AvpContentID extends DiameterUTF8StringAvp {

    /** The name of the AVP. */
    public static final String name = "ContentID";

    /** The AVP code. */
    public static final int code = 2116;

    /** The vendor ID associated with the AVP. */
    public static final long vendorId = 10415L;

    /**
     * Wraps an AVP already encoded in buffer at offset. No code or vendor is passed.
     */
    public AvpContentID(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Builds a new UTF8String AVP with code 2116 and vendor 10415. AvpDCDInformation.addContentID
     * uses this constructor.
     */
    public AvpContentID(ByteBuffer buffer, boolean flag, String value) throws AbstractDiameterException {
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
        return new AvpContentID (buffer, offset);
    }
    
   /**
     * {@inheritDoc}
     */
    @Override public FlagRule getMRule() {
        // The V rule Must depends on vendorId being non-zero. Change the two together.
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
     * Returns true here, as for ContentProviderID, while ContentDisposition and ContentType return
     * false.
     */
    @Override protected boolean isGrouped() {
        return true;
    }
    
    /**
     * Returns the Rf application ID, as every AVP in this package does.
     */
    @Override protected long getKeyCode() {    
       return Standard.Rf.getApplicationId();        
    }
}
