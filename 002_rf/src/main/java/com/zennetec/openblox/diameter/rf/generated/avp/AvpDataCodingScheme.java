package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Auto-generated implementation of the DataCodingScheme AVP.
 *
 * @see DiameterInteger32Avp
 */
public class AvpDataCodingScheme extends DiameterInteger32Avp {

    /** The name of the AVP. */
    public static final String name = "DataCodingScheme";

    /** The AVP code. */
    public static final int code = 2001;

    /** The vendor ID associated with the AVP. */
    public static final long vendorId = 10415L;

    /**
     * Wraps an AVP already encoded in buffer at offset. No code or vendor is passed.
     */
    public AvpDataCodingScheme(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * The value is a signed Integer32 int, so negative values such as -1 are representable, unlike
     * in the Unsigned32 AVPs.
     */
    public AvpDataCodingScheme(ByteBuffer buffer, boolean flag, int value) throws AbstractDiameterException {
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
        return new AvpDataCodingScheme (buffer, offset);
    }
    
   /**
     * {@inheritDoc}
     */
    @Override public FlagRule getMRule() {
        // M and V are Must, matching vendorId 10415. P is optional.
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getVRule() {
        // The V rule Must depends on the non-zero vendorId. Change the two as a pair.
        return FlagRule.Must;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override protected boolean isGrouped() {
        // Returns false here. The AVPs with isGrouped() true are ContentID, ContentProviderID,
        // CurrencyCode and DCDInformation.
        return false;
    }
    
    @Override protected long getKeyCode() {    
       // Returns the Rf application ID, as every AVP in this package does.
       return Standard.Rf.getApplicationId();        
    }
}
