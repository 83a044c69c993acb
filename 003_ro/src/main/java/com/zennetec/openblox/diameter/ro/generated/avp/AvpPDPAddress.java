/*
 * Defines the PDPAddress AVP, code 1227 and vendor id 10415, as an address AVP built on
 * DiameterAddressAvp. An instance is either read from an existing buffer position or written from
 * an InetAddress or raw bytes, with the code and vendor id taken from this class. The M and V
 * flags must be set, the P flag may be, and the key is the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

public class AvpPDPAddress extends DiameterAddressAvp
{
    public static final String name = "PDPAddress";
    public static final int code = 1227;
    public static final long vendorId = 10415;

    /**
     * Instantiates a new avp from a ByteBuffer
     */
    public AvpPDPAddress(final ByteBuffer buffer, final int position)
    {
        // Uses only buffer and offset; the header fields are not compared with this class's
        // constants.
        super(buffer, position);
    }

    /**
     * Instantiates a new avp
     */
    public AvpPDPAddress(final ByteBuffer buffer, final boolean mFlag, final InetAddress data)
            throws AbstractDiameterException
    {
        // The InetAddress is encoded by the base class; this class only adds code 1227 and vendor
        // id 10415.
        super(buffer, code, mFlag, vendorId, data);
    }

    /**
     * Instantiates a new avp
     */
    public AvpPDPAddress(final ByteBuffer buffer, final boolean mFlag, final byte[] data)
            throws AbstractDiameterException
    {
        // The raw bytes are handed to the base class without any length check in this class.
        super(buffer, code, mFlag, vendorId, data);
    }

    /**
     * Gets the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the code
     */
    public int getCode()
    {
        return code;
    }

    /**
     * Gets the vendor id
     */
    public long getVendorId()
    {
        return vendorId;
    }

    /**
     * Rebuilds an AvpPDPAddress of this same type at the given buffer position.
     */
    protected DiameterAvp parse(final ByteBuffer buffer, final int position)
    {
        return new AvpPDPAddress(buffer, position);
    }

    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    public FlagRule getVRule()
    {
        return FlagRule.Must;
    }

    public FlagRule getPRule()
    {
        return FlagRule.May;
    }

    protected boolean isGrouped()
    {
        return true;
    }

    /**
     * Keyed by the Ro application id, like the other AVPs in this package.
     */
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
