/*
 * Defines the UTF8String AVP with code 12 under vendor 10415. It can be read back from a buffer at
 * an offset or built new from a string. The static name, code and vendorId back the getters, the
 * flag rules report M and V as Must and P as May, and the key code is taken from the Ro
 * application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class Avp3GPPSelectionMode extends DiameterUTF8StringAvp
{
    public static final String name = "3GPPSelectionMode";
    public static final int code = 12;
    public static final long vendorId = 10415L;

    /**
     * Wraps an AVP that is already in buffer at offset. The parse override below creates instances
     * through this constructor.
     */
    public Avp3GPPSelectionMode(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Builds a new AVP in buffer. The literals 12 and 10415L repeat code and vendorId, so a change
     * to either constant must be made here as well.
     */
    public Avp3GPPSelectionMode(ByteBuffer buffer, boolean isMandatory, String data) throws AbstractDiameterException
    {
        super(buffer, 12, isMandatory, 10415L, data);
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
     * Returns a new instance at offset, so a decoded AVP keeps this class's name, code and flag
     * rules.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new Avp3GPPSelectionMode(buffer, offset);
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
