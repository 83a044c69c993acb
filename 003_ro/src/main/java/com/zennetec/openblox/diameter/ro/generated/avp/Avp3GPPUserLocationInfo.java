/*
 * Models the OctetString AVP with code 22 under vendor 10415. A value can be read from a buffer
 * offset or written into a buffer, either from a String or from raw bytes. The getters return the
 * static name, code and vendor, M and V are Must, P is May, and the key code comes from the Ro
 * application id rather than a literal.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class Avp3GPPUserLocationInfo extends DiameterOctetStringAvp
{
    public static final String name = "3GPPUserLocationInfo";
    public static final int code = 22;
    public static final long vendorId = 10415L;

    /**
     * Reads an existing AVP from buffer at offset. The parse override creates decoded instances
     * through this constructor.
     */
    public Avp3GPPUserLocationInfo(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Writes a new AVP from a String. The literals 22 and 10415L duplicate code and vendorId and
     * must change with them.
     */
    public Avp3GPPUserLocationInfo(ByteBuffer buffer, boolean isMandatory, String data) throws AbstractDiameterException
    {
        super(buffer, 22, isMandatory, 10415L, data);
    }

    /**
     * Same as the String form but takes the octets directly, for values that are not text.
     */
    public Avp3GPPUserLocationInfo(ByteBuffer buffer, boolean isMandatory, byte[] data) throws AbstractDiameterException
    {
        super(buffer, 22, isMandatory, 10415L, data);
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public int getCode()
    {
        return code;
    }

    @Override
    public long getVendorId()
    {
        return vendorId;
    }

    /**
     * Returns this subtype so a decoded AVP reports code 22 and these flag rules.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new Avp3GPPUserLocationInfo(buffer, offset);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getPRule()
    {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped()
    {
        return true;
    }

    @Override
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
