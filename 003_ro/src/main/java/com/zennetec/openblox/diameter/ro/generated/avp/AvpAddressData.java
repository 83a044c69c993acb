/*
 * Describes AddressData, a UTF8String AVP with code 897 under vendor 10415. One constructor reads
 * an encoded AVP at an offset, and the other encodes a string value with the class's own code and
 * vendorId. The M and V rules are Must, the P rule is May, and the key code is the Ro application
 * id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAddressData extends DiameterUTF8StringAvp {

    public AvpAddressData(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpAddressData(ByteBuffer buffer, boolean mbit, String value) throws AbstractDiameterException {
        // The caller picks only the M bit and the text; the code and vendor come from the static
        // constants below.
        super(buffer, code, mbit, vendorId, value);
    }

    public static final String name = "AddressData";

    public String getName() {
        return name;
    }

    public static final int code = 897;

    public int getCode() {
        return code;
    }

    public static final long vendorId = 10415;

    public long getVendorId() {
        return vendorId;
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

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    /**
     * Rebuilds a reader of this class at the given offset, so an AddressData AVP decoded this way
     * keeps its specific type.
     */
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpAddressData(buffer, offset);
    }
}
