package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * UTF8String AVP with code 1245 under vendor 10415, bound to the Ro application. AvpLCSInformation
 * reads it back with these same numbers.
 */
public class AvpPositioningData extends DiameterUTF8StringAvp {


    /**
     * Name of the AVP.
     */
    public static final String name = "PositioningData";

    /**
     * Code of the AVP.
     */
    public static final int code = 1245;

    /**
     * Vendor id of the AVP (10415).
     */
    public static final long vendorId = 10415;


    /**
     * Constructor for <b>AvpPositioningData</b>.
     *
     * @param buffer    contains the binary data
     * @param startFrom start position of AVP
     *
     */
    public AvpPositioningData(ByteBuffer buffer, int startFrom) {
        super(buffer, startFrom);
    }


    /**
     * Builds a new AVP with this class's code and vendor id around the given string, instead of
     * decoding existing bytes.
     */
    public AvpPositioningData(ByteBuffer buffer, boolean m, String utf8String) throws AbstractDiameterException {
        super(buffer, code, m, vendorId, utf8String);
    }

    /**
     * GetName method for the attribute.
     */
    public String getName() {
        return name;
    }

    /**
     * GetCode method for the attribute.
     */
    public int getCode() {
        return code;
    }

    /**
     * GetVendorId method for the attribute.
     */
    public long getVendorId() {
        return vendorId;
    }


    /**
     * Returns this concrete class, not the base type, over the same buffer and start position.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int startFrom) {
        return new AvpPositioningData(buffer, startFrom);
    }


    /**
     * The rule of M (mandatory) bit of the AVP.
     */
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * The rule of V (vendor) bit of the AVP.
     */
    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    /**
     * The rule of P (protected) bit of the AVP.
     */
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    /**
     * If this AVP applies to specific application, get the application id.
     */
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
