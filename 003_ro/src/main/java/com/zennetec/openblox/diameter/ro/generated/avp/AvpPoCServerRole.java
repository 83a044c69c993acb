package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPoCServerRole;

import java.nio.ByteBuffer;

/**
 * Enumerated AVP 883. The constructors here pass the value through without checking it against
 * EnumPoCServerRole; isValid is how callers find out.
 */
public class AvpPoCServerRole extends DiameterEnumeratedAvp {


    /**
     * Name of the AVP.
     */
    public static final String name = "PoCServerRole";

    /**
     * Code of the AVP.
     */
    public static final int code = 883;

    /**
     * Vendor id of the AVP (10415).
     */
    public static final long vendorId = 10415;


    /**
     * Constructor for <b>AvpPoCServerRole</b>.
     *
     * @param buffer    contains the binary data
     * @param startFrom start position of AVP
     *
     */
    public AvpPoCServerRole(ByteBuffer buffer, int startFrom) {
        super(buffer, startFrom);
    }


    /**
     * integer32 is the raw code. Passing EnumPoCServerRole.getCode() keeps it within the enum.
     */
    public AvpPoCServerRole(ByteBuffer buffer, boolean m, int integer32) throws AbstractDiameterException {
        super(buffer, code, m, vendorId, integer32);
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
     * Check if the Integer32 data value is valid
     * according to <b>EnumPoCServerRole</b>.
     */
    public boolean isValid() {
        return EnumPoCServerRole.isValid(getInteger32());
    }

    /**
     * Get the name of the value by the provided integer
     * according to <b>EnumPoCServerRole</b>.
     */
    public String getEnumName() {
        return EnumPoCServerRole.getName(getInteger32());
    }

    /**
     * Get the value of the specific name (provided by a <b>String </b> value)
     * according to <b>EnumPoCServerRole</b>.
     */
    public int getValue(String vArg) throws IllegalArgumentException {
        // vArg must be the exact, case-sensitive constant name. An unknown name throws
        // IllegalArgumentException and a null name NullPointerException, as Enum.valueOf does.
        return EnumPoCServerRole.valueOf(vArg).getCode();
    }

    /**
     * An unknown code makes the enum lookup throw. Catching RuntimeException falls back to
     * printing the number, so a malformed AVP can still be logged.
     */
    public String toString() {
        int v = getInteger32();
        try {
            return format(EnumPoCServerRole.fromCode(v).name());
        } catch (RuntimeException e) {

        }
        return format(String.valueOf(v));
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int startFrom) {
        return new AvpPoCServerRole(buffer, startFrom);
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

    /**
     * Check if the AVP is protected using the P (protected) bit.
     */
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
