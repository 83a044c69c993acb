/*
 * Wraps the 3GPP UTF8String AVP with code 839 and vendor 10415, built on DiameterUTF8StringAvp
 * over a shared ByteBuffer. An instance is built from a String or read from encoded bytes at an
 * offset. The flag getters report M and V as required and P as optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
 *      Code: 839
 * </pre>
 */
public class AvpOriginatingIOI extends DiameterUTF8StringAvp {

    public static final String name = "OriginatingIOI";
    public static final int code = 839;
    /**
     * 10415 is the 3GPP vendor id, so the V flag is set, as getVRule requires.
     */
    public static final long vendorId = 10415;

    /*
     * constructors
     */
    public AvpOriginatingIOI(ByteBuffer buffer, int offset) {
        // Reads an AVP already encoded at offset; code, flags and text come from the bytes.
        super(buffer, offset);
    }

    public AvpOriginatingIOI(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException {
        // Encodes a new AVP stamped with code 839 and vendor 10415. The caller chooses the M flag.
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
        // Factory that returns this subclass for bytes at position, so parsed AVPs keep this typed
        // name and these rules.
        return new AvpOriginatingIOI(buffer, position);
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.Must;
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
