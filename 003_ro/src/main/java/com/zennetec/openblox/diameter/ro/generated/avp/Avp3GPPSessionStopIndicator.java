/*
 * Describes the UTF8String AVP with code 11 and vendor 10415, in the same shape as the
 * selection-mode AVP beside it. One constructor reads an existing AVP from a buffer offset and the
 * other writes a new one from a string. The getters return the static constants, the M and V rules
 * are Must, the P rule is May, and the key code follows the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class Avp3GPPSessionStopIndicator extends DiameterUTF8StringAvp
{
    public static final String name = "3GPPSessionStopIndicator";
    public static final int code = 11;
    public static final long vendorId = 10415L;

    /**
     * Used when decoding: the AVP's bytes are taken from buffer starting at offset.
     */
    public Avp3GPPSessionStopIndicator(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Encodes a new AVP into buffer. The literals 11 and 10415L must stay equal to code and
     * vendorId.
     */
    public Avp3GPPSessionStopIndicator(ByteBuffer buffer, boolean isMandatory, String data) throws AbstractDiameterException
    {
        super(buffer, 11, isMandatory, 10415L, data);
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
     * Creates the concrete subtype so that a parsed AVP reports code 11 and this class's flag
     * rules.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new Avp3GPPSessionStopIndicator(buffer, offset);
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
