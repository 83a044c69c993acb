/*
 * The add methods build each child in this AVP's own buffer and append it with addAvp. The get
 * methods look the child up by code and vendor, and throw MissingAvpException when it is absent
 * instead of returning null. validate() runs the inherited checks first, then the shared grouped
 * rule set over the child list. parse() makes a new instance over bytes that are already encoded.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPoCUserRoleInfoUnits;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorPoCUserRole;

import java.nio.ByteBuffer;

/**
 * Grouped AVP 1252, vendor 10415. It holds PoCUserRoleIDs (1253) and PoCUserRoleInfoUnits (1254)
 * children, both vendor 10415.
 */
public class AvpPoCUserRole extends DiameterGroupedAvp {
    public static final String name = "PoCUserRole";
    public static final int code = 1252;
    public static final long vendorId = 10415;

    /**
     * One rule set object is shared by every instance; validate() hands it this AVP's child list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorPoCUserRole();

    /**
     * Wraps an AVP that already sits in the buffer at offset, as parse() does.
     */
    public AvpPoCUserRole(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Builds a new AVP in the buffer under code 1252 and vendor 10415, with the given mandatory
     * flag.
     */
    public AvpPoCUserRole(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
        super(buffer, code, isMandatory, vendorId);
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public long getVendorId() {
        return vendorId;
    }

    public AvpPoCUserRoleIDs addPoCUserRoleIDs(String value) throws ValidationException {
        // The child is created in this AVP's buffer field, not a separate one, then added as a
        // child.
        AvpPoCUserRoleIDs avp = new AvpPoCUserRoleIDs(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String getPoCUserRoleIDs() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(AvpPoCUserRoleIDs.code, AvpPoCUserRoleIDs.vendorId);
        // The exception carries the child's code 1253, not this AVP's code 1252.
        if (avp == null) throw new MissingAvpException("Missing PoCUserRoleIDs AVP", AvpPoCUserRoleIDs.code);
        return avp.getUTF8String();
    }

    public AvpPoCUserRoleInfoUnits addPoCUserRoleInfoUnits(EnumPoCUserRoleInfoUnits value) throws ValidationException {
        // Only the enum's int code is stored, so a value read back may lie outside the enum.
        AvpPoCUserRoleInfoUnits avp = new AvpPoCUserRoleInfoUnits(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the integer unchecked. getEnumPoCUserRoleInfoUnits throws InvalidAvpValueException
     * with code 1254 for values the enum does not define.
     */
    public int getPoCUserRoleInfoUnits() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(AvpPoCUserRoleInfoUnits.code, AvpPoCUserRoleInfoUnits.vendorId);
        if (avp == null) throw new MissingAvpException("Missing PoCUserRoleInfoUnits AVP", AvpPoCUserRoleInfoUnits.code);
        return avp.getInteger32();
    }

    public EnumPoCUserRoleInfoUnits getEnumPoCUserRoleInfoUnits() throws ValidationException {
        int value = getPoCUserRoleInfoUnits();
        if (!EnumPoCUserRoleInfoUnits.isValid(value)) throw new InvalidAvpValueException(AvpPoCUserRoleInfoUnits.code, value);
        return EnumPoCUserRoleInfoUnits.fromCode(value);
    }


    // Creates an instance of this AVP decoded from the buffer at the given offset.
    @Override
    protected DiameterAvp parse(ByteBuffer buf, int offset) {
        return new AvpPoCUserRole(buf, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // Inherited checks run before the grouped rules see the children; an exception from either
        // ends validation.
        super.validate();
        validator.validate(getAvpList());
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

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        // The key is the Ro application id taken from Standard.Ro, not the AVP code 1252.
        return Standard.Ro.getApplicationId();
    }
}
