/*
 * Defines the ProxyHost AVP, code 280, as an identity AVP that carries a String. The superclass
 * handles the bytes, and this class supplies the name, code, vendor id, flag rules and key code.
 * Unlike OriginHost, its P rule is MustNot rather than May.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;

public class AvpProxyHost extends com.zennetec.openblox.diameter.coding.DiameterIdentityAvp {

    public static final String name = "ProxyHost";
    public static final int code = 280;
    public static final long vendorId = 0;

    public AvpProxyHost(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Passes the identity string to the superclass with the static code and vendorId.
     */
    public AvpProxyHost(ByteBuffer buffer,
        boolean isM, String identity)
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super(buffer, code, isM, vendorId, identity);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public long getVendorId() {
        return vendorId;
    }

    /**
     * Returns this concrete type for the bytes at offset, so a decoded AVP reports ProxyHost.
     */
    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpProxyHost(buffer, offset);
    }


    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getMRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.Must;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getVRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    /**
     * Reports MustNot for the P rule, which differs from the other identity AVPs here.
     */
    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getPRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return com.zennetec.openblox.core.enums.Standard.Base.getApplicationId();
    }
}
