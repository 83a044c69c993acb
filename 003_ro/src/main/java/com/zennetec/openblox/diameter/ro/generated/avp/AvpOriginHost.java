/*
 * Wraps the base-protocol identity AVP with code 264 and vendor id 0 in a shared ByteBuffer, with
 * encoding handled by DiameterIdentityAvp. Because the vendor id is 0, getVRule reports MustNot
 * for the V flag while M stays required. An instance is either built from a String or read from
 * bytes at an offset.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
 *      AVP Code  264
 *      AVP Name  Origin-Host
 * </pre>
 */
public class AvpOriginHost extends DiameterIdentityAvp {

    public static final String name = "OriginHost";
    public static final int code = 264;
    /**
     * Zero marks an AVP that carries no vendor, matching the MustNot answer from getVRule.
     */
    public static final long vendorId = 0;

    /*
     * constructors
     */
    public AvpOriginHost(ByteBuffer buffer, int offset) {
        // Reads an AVP already encoded at offset; the header comes from the buffer.
        super(buffer, offset);
    }

    public AvpOriginHost(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId, value);
    }

    /*
     * accessors
     */
    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public long getVendorId() {
        return vendorId;
    }

    /*
     * factory method
     */
    protected DiameterAvp parse(ByteBuffer buffer, int position) {
        // Factory that gives decoded bytes at position this typed subclass instead of a generic
        // identity AVP.
        return new AvpOriginHost(buffer, position);
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        // The V flag has to stay clear because vendorId is 0.
        return FlagRule.MustNot;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

    protected boolean isGrouped() {
        return false;
    }

    /*
     * To be overriden in case of application specific AVPs
     * @return the application id used by the AVP
     */
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

}
