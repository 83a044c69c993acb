/*
 * Defines the HostIPAddress AVP, code 257, as an address-valued AVP. The superclass encodes and
 * decodes the address, and this class supplies the name, code, vendor id, flag rules and key code.
 * A new AVP can be written either from an InetAddress or from raw address bytes, and both forms
 * pass the same code and vendorId.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;

public class AvpHostIPAddress extends com.zennetec.openblox.diameter.coding.DiameterAddressAvp {

    public static final String name = "HostIPAddress";
    public static final int code = 257;
    public static final long vendorId = 0;

    public AvpHostIPAddress(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Hands the InetAddress to the superclass, which turns it into bytes.
     */
    public AvpHostIPAddress(ByteBuffer buffer,
        boolean isM, java.net.InetAddress address)
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super(buffer, code, isM, vendorId, address);
    }

    /**
     * Passes the byte array to the superclass without changing it.
     */
    public AvpHostIPAddress(ByteBuffer buffer,
        boolean isM, byte[] address)
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super(buffer, code, isM, vendorId, address);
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
     * Returns this concrete type for the bytes at offset, so a decoded address reports
     * HostIPAddress and code 257.
     */
    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpHostIPAddress(buffer, offset);
    }


    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getMRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.Must;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getVRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getPRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    /**
     * Uses the Base standard's application id as the key.
     */
    @Override
    protected long getKeyCode() {
        return com.zennetec.openblox.core.enums.Standard.Base.getApplicationId();
    }
}
