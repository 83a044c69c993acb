package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * AVP <b>WLAN-UE-Local-IPAddress</b>.<br>
 * Code = 894.<br>
 * VendorId = 10415.<br>
 *
 * @see com.zennetec.openblox.diameter.coding.DiameterAddressAvp
 */
public class AvpWLANUELocalIPAddress
        extends DiameterAddressAvp {
    /**
     * AVP Name "WLANUELocalIPAddress".
     */
    public static final String name = "WLANUELocalIPAddress";
    /**
     * AVP Code 894.<br>
     *
     */
    public static final int code = 894;
    /**
     * Vendor-Id 10415.
     */
    public static final long vendorId = 10415;

    /**
     * Constructs an Un-initialized empty AVP.
     *
     * @param bfr    the buffer to point at.
     * @param offset the buffer offset to start from.
     */
    public AvpWLANUELocalIPAddress(final ByteBuffer bfr, final int offset) {
        // Used by parse() below to build an instance of this class over an existing position in a
        // message buffer.
        super(bfr, offset);
    }

    /**
     * Constructs and initialized the AVP.
     *
     * @param bfr     the buffer to point at.
     * @param mandatory       the 'M' flag.
     * @param address the Address value.
     * @throws AbstractDiameterException if an invalid value or format was used.
     */
    public AvpWLANUELocalIPAddress(final ByteBuffer bfr, final boolean mandatory, final InetAddress address)
            throws AbstractDiameterException {
        // Passes this class's own code and vendorId, the same fields getCode and getVendorId
        // return, so the built AVP and the identity it reports stay in step.
        super(bfr, AvpWLANUELocalIPAddress.code, mandatory, AvpWLANUELocalIPAddress.vendorId, address);
    }

    /**
     * Constructs and initialized the AVP.
     *
     * @param bfr     the buffer to point at.
     * @param mandatory       the 'M' flag.
     * @param address the Address value.
     * @throws AbstractDiameterException if an invalid value or format was used.
     */
    public AvpWLANUELocalIPAddress(final ByteBuffer bfr, final boolean mandatory, final byte[] address)
            throws AbstractDiameterException {
        super(bfr, AvpWLANUELocalIPAddress.code, mandatory, AvpWLANUELocalIPAddress.vendorId, address);
    }

    @Override
    public String getName() {
        return AvpWLANUELocalIPAddress.name;
    }

    @Override
    public int getCode() {
        return AvpWLANUELocalIPAddress.code;
    }

    @Override
    public long getVendorId() {
        return AvpWLANUELocalIPAddress.vendorId;
    }

    /**
     * Returns this concrete type rather than the base class, so an AVP created this way keeps the
     * name, code and flag rules declared here.
     */
    @Override
    protected DiameterAvp parse(final ByteBuffer messageBuffer, final int offset) {
        return new AvpWLANUELocalIPAddress(messageBuffer, offset);
    }

    /**
     * The M and V flags must be set and the P flag may be set; V must be set because this AVP
     * carries a Vendor-Id.
     */
    @SuppressWarnings("JavaDoc")
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @SuppressWarnings("JavaDoc")
    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    @SuppressWarnings("JavaDoc")
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
