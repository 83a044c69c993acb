/*
 * Encodes and decodes the DiameterIdentity AVP 280 with vendor id 0. The fixed name, code, vendor
 * id and flag rules are supplied here, and the inherited base class does the encoding. One
 * constructor writes a new value into the buffer, and the other reads an AVP that is already
 * encoded.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * DiameterIdentity AVP 280 with vendor id 0, the Proxy-Host child of AvpProxyInfo.
 */
public class AvpProxyHost extends DiameterIdentityAvp
{
    public final static String name = "ProxyHost";
    public final static int code = 280;
    /**
     * Vendor id 0 goes with getVRule returning MustNot, since the V bit marks a Vendor-ID field.
     */
    public final static long vendorId = 0L;

    /**
     * AvpProxyInfo.addProxyHost calls this constructor and always passes true for isMandatory.
     */
    public AvpProxyHost(ByteBuffer buffer, boolean isMandatory, String value) throws AbstractDiameterException
    {
        super(buffer, code, isMandatory, vendorId, value);
    }

    /**
     * Used by parse() to rebuild this type from an AVP already encoded at the given position.
     */
    public AvpProxyHost(ByteBuffer buffer, int position)
    {
        super(buffer, position);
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

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int position)
    {
        // The concrete type extends DiameterIdentityAvp, so the cast in AvpProxyInfo.getProxyHost
        // succeeds.
        return new AvpProxyHost(buffer, position);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule()
    {
        return FlagRule.MustNot;
    }

    @Override
    public FlagRule getPRule()
    {
        return FlagRule.MustNot;
    }

    @Override
    protected boolean isGrouped()
    {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

}
