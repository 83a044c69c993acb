/*
 * Holds a UTF-8 text value as vendor-specific AVP 1215 under the Ro key code. The value is either
 * read from an encoded buffer through parse or encoded from a String by the three-argument
 * constructor.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpTokenText extends DiameterUTF8StringAvp {

    public final static String name = "TokenText";
    public final static int code = 1215;
    public static final long vendorId = 10415;

    /**
     * Used by parse to view an AVP that is already encoded at offset.
     */
    public AvpTokenText(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Encoding the String is left to DiameterUTF8StringAvp; a failure surfaces as
     * AbstractDiameterException.
     */
    public AvpTokenText(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId, value);
    }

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

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Builds the instance over the buffer and offset it is given, not over this object's own
        // buffer.
        return new AvpTokenText(buffer, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected long getKeyCode() {
        // Returns the Ro application ID, the same key that every AVP class here returns.
        return Standard.Ro.getApplicationId();
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

}
