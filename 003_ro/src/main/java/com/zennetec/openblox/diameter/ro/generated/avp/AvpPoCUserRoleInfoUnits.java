package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPoCUserRoleInfoUnits;

import java.nio.ByteBuffer;

/**
 * Enumerated AVP 1254, vendor 10415, a child of AvpPoCUserRole. These constructors do not
 * check the value against EnumPoCUserRoleInfoUnits; isValid reports whether the stored code is
 * known.
 */
public class AvpPoCUserRoleInfoUnits extends DiameterEnumeratedAvp {


    /**
     * Name of the AVP.
     */
    public static final String name = "PoCUserRoleInfoUnits";

    /**
     * Code of the AVP.
     */
    public static final int code = 1254;

    /**
     * Vendor id of the AVP (10415).
     */
    public static final long vendorId = 10415;


    /**
     * Constructor for <b>AvpPoCUserRoleInfoUnits</b>.
     *
     * @param buffer    contains the binary data
     * @param startFrom start position of AVP
     *
     */
    public AvpPoCUserRoleInfoUnits(ByteBuffer buffer, int startFrom) {
        super(buffer, startFrom);
    }


    /**
     * integer32 is the raw code. Taking it from EnumPoCUserRoleInfoUnits.getCode() keeps it within the enum.
     */
    public AvpPoCUserRoleInfoUnits(ByteBuffer buffer, boolean m, int integer32) throws AbstractDiameterException {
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
     * according to <b>EnumPoCUserRoleInfoUnits</b>.
     */
    public boolean isValid() {
        return EnumPoCUserRoleInfoUnits.isValid(getInteger32());
    }

    /**
     * Get the name of the value by the provided integer
     * according to <b>EnumPoCUserRoleInfoUnits</b>.
     */
    public String getEnumName() {
        return EnumPoCUserRoleInfoUnits.getName(getInteger32());
    }

    /**
     * Get the value of the specific name (provided by a <b>String </b> value)
     * according to <b>EnumPoCUserRoleInfoUnits</b>.
     */
    public int getValue(String vArg) throws IllegalArgumentException {
        // vArg must be the exact, case-sensitive constant name. An unknown name throws
        // IllegalArgumentException and null throws NullPointerException, per Enum.valueOf.
        return EnumPoCUserRoleInfoUnits.valueOf(vArg).getCode();
    }

    /**
     * An unknown code makes the enum lookup throw. The catch falls back to the numeric value, so a
     * malformed AVP can still be printed.
     */
    public String toString() {
        int v = getInteger32();
        try {
            return format(EnumPoCUserRoleInfoUnits.fromCode(v).name());
        } catch (RuntimeException e) {

        }
        return format(String.valueOf(v));
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int startFrom) {
        return new AvpPoCUserRoleInfoUnits(buffer, startFrom);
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
