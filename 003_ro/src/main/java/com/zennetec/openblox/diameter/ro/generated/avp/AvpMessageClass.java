/*
 * Models a grouped Ro AVP holding a class identifier and token text. Each add method encodes a
 * mandatory child into the shared buffer, attaches it with addAvp and returns it. Each get method
 * finds its child by code and vendor id, casts it, and throws MissingAvpException when the child
 * is absent. getEnumClassIdentifier layers an EnumClassIdentifier check on the raw getter.
 * validate applies inherited checks, then GroupedAvpValidatorMessageClass.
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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumClassIdentifier;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorMessageClass;

import java.nio.ByteBuffer;

public class AvpMessageClass extends DiameterGroupedAvp {
    public static final int code = 1213;
    public static final long vendorId = 10415;
    public static final String name = "MessageClass";

    /**
     * A static rule set shared by every instance; it holds no per-instance state and is fed the
     * child list in validate.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorMessageClass();

    public AvpMessageClass(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Creates the group with no children; add them through addClassIdentifier and addTokenText.
     */
    public AvpMessageClass(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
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

    /**
     * Encodes enumerated.getCode() as a mandatory child 1214; a null argument throws
     * NullPointerException before addAvp runs.
     */
    public AvpClassIdentifier addClassIdentifier(EnumClassIdentifier enumerated) throws ValidationException {
        AvpClassIdentifier avp = new AvpClassIdentifier(buffer, true, enumerated.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Returns child 1214's raw integer, which may be a code EnumClassIdentifier does not define.
     */
    public int getClassIdentifier() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1214, 10415L);

        if (avp == null) {
            throw new MissingAvpException(
                    "Missing ClassIdentifier AVP", 1214);
        }

        return avp.getInteger32();
    }

    /**
     * A missing child's exception comes from getClassIdentifier. Only a present but undefined code
     * reaches the InvalidAvpValueException throw.
     */
    public EnumClassIdentifier getEnumClassIdentifier() throws ValidationException {
        final int enumValue = getClassIdentifier();

        if (!EnumClassIdentifier.isValid(enumValue)) {
            throw new InvalidAvpValueException(1214, enumValue);
        }

        return EnumClassIdentifier.fromCode(enumValue);
    }

    /**
     * The token text child is always added as mandatory.
     */
    public AvpTokenText addTokenText(String utF8String) throws ValidationException {
        AvpTokenText avp = new AvpTokenText(buffer, true, utF8String);
        addAvp(avp);
        return avp;
    }

    /**
     * Looks up child 1215 and returns its string; throws MissingAvpException with code 1215 when
     * it is absent.
     */
    public String getTokenText() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(1215, 10415L);

        if (avp == null) {
            throw new MissingAvpException(
                    "Missing TokenText AVP", 1215);
        }

        return avp.getUTF8String();
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMessageClass(buffer, headerPosition);
    }

    /**
     * super.validate runs before the class-specific rules, so base checks fail first.
     */
    @Override
    protected void validate() throws AbstractDiameterException {
        super.validate();
        validator.validate(this.getAvpList());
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
        return Standard.Ro.getApplicationId();
    }
}
