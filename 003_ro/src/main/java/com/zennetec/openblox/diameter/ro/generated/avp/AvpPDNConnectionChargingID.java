/*
 * Defines the PDNConnectionChargingID AVP as an Unsigned32 AVP with code 2050 and vendor id 0. It
 * shares code 2050 with AvpPDNConnectionID, whose vendor id is 10415, so the two differ only by
 * vendor id and V-flag rule. Instances are parsed from a buffer position or written from a long
 * value using these constants. The rule methods fix M as required, V as forbidden and P as
 * optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpPDNConnectionChargingID extends DiameterUnsigned32Avp
{
    public static final String name = "PDNConnectionChargingID";
    public static final int code = 2050;
    /**
     * A zero vendor id is what getVRule's MustNot below pairs with.
     */
    public static final long vendorId = 0;

    /**
     * Instantiates a new avp from a ByteBuffer
     */
    public AvpPDNConnectionChargingID(final ByteBuffer buffer, final int position)
    {
        // Reads an existing AVP from the buffer; the bytes there determine its header.
        super(buffer, position);
    }

    /**
     * Instantiates a new avp
     */
    public AvpPDNConnectionChargingID(final ByteBuffer buffer, final boolean mFlag, final long value)
            throws AbstractDiameterException
    {
        // Writes vendor id 0 along with code 2050; the V-flag rule below is MustNot for this AVP.
        super(buffer, code, mFlag, vendorId, value);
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

    protected DiameterAvp parse(final ByteBuffer buffer, final int position)
    {
        return new AvpPDNConnectionChargingID(buffer, position);
    }

    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    /**
     * Unlike most of the AVPs here, the V flag must not be set, consistent with the Diameter rule
     * that V marks a vendor id in the header.
     */
    public FlagRule getVRule()
    {
        return FlagRule.MustNot;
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
     * The key is the Ro application id, not the code, so it does not help tell apart the two AVPs
     * that use code 2050.
     */
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
