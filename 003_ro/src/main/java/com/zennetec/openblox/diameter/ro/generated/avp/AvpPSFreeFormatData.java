/*
 * Defines the PSFreeFormatData AVP, code 866 and vendor id 10415, as an OctetString AVP with its
 * byte handling in DiameterOctetStringAvp. One constructor wraps an AVP already in a buffer at a
 * given position. Two others write a new one from a String or a byte array, tagging it with this
 * class's code and vendor id. The rule methods require the M and V flags and allow P, and the key
 * is the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpPSFreeFormatData extends DiameterOctetStringAvp
{
    public static final String name = "PSFreeFormatData";
    public static final int code = 866;
    public static final long vendorId = 10415;

    /**
     * Instantiates a new avp from a ByteBuffer
     */
    public AvpPSFreeFormatData(final ByteBuffer buffer, final int position)
    {
        // Reads an existing AVP; its header and data come from the bytes at position.
        super(buffer, position);
    }

    /**
     * Instantiates a new avp
     */
    public AvpPSFreeFormatData(final ByteBuffer buffer, final boolean mFlag, final String data)
            throws AbstractDiameterException
    {
        // How the String is turned into octets is decided by DiameterOctetStringAvp, not by this
        // class.
        super(buffer, code, mFlag, vendorId, data);
    }

    /**
     * Instantiates a new avp
     */
    public AvpPSFreeFormatData(final ByteBuffer buffer, final boolean mFlag, final byte[] data)
            throws AbstractDiameterException
    {
        // Raw bytes go to the base class unchanged, with no size check here.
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
     * Creates another AvpPSFreeFormatData over the given buffer position.
     */
    protected DiameterAvp parse(final ByteBuffer buffer, final int position)
    {
        return new AvpPSFreeFormatData(buffer, position);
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
        return false;
    }

    /**
     * Keyed by the Ro application id rather than by code 866.
     */
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
