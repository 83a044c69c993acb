package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Auto-generated implementation of the CurrencyCode AVP.
 *
 * @see DiameterUnsigned32Avp
 */
public class AvpCurrencyCode extends DiameterUnsigned32Avp {

    /** The name of the AVP. */
    public static final String name = "CurrencyCode";

    /** The AVP code. */
    public static final int code = 425;

    /** The vendor ID associated with the AVP. */
    public static final long vendorId = 0L;

    /**
     * Wraps an AVP already encoded in buffer at offset. No code or vendor is passed.
     */
    public AvpCurrencyCode(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Builds a new AVP with code 425 and vendor 0. The long holds Unsigned32 values up to
     * 4294967295.
     */
    public AvpCurrencyCode(ByteBuffer buffer, boolean flag, long value) throws AbstractDiameterException {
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
        return new AvpCurrencyCode (buffer, offset);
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
        // MustNot is the only V rule in this set, and it goes with vendorId 0, where no Vendor-ID
        // field is sent. AvpCurrentTariff reads this AVP with vendor 0L, so all three must stay
        // aligned.
        return FlagRule.MustNot;
    }

    /**
     * {@inheritDoc}
     */
    @Override public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override protected boolean isGrouped() {
        // Returns true here, unlike ContentLength and ContentSize, the other Unsigned32 AVPs.
        return true;
    }
    
    @Override protected long getKeyCode() {    
       // Returns the Rf application ID, as every AVP in this package does.
       return Standard.Rf.getApplicationId();        
    }
}
