/*
 * Models the grouped AVP with code 1235 and vendor id 10415, which AvpLCSClientID nests through
 * addGroupedLCSClientName and getGroupedLCSClientName. It holds a format indicator, a name string
 * and a data coding scheme. Add methods build members with the M flag set on this group's buffer
 * and append them with addAvp. Getters look members up by literal code and vendor id 10415 and
 * throw MissingAvpException when a member is absent, and the format indicator also has a checked
 * enum getter. validate runs the base checks and then the GroupedAvpValidatorLCSClientName rules
 * over the member list.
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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLCSFormatIndicator;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorLCSClientName;

import java.nio.ByteBuffer;

/**
 * <pre>
 * code      - 1235
 * vendor id - 10415
 * name      - LCSClientName
 * data type - Grouped
 * contains  - LCSFormatIndicator : Enumerated
 *             LCSNameString : UTF-8String
 *             LCSDataCodingScheme : UTF-8String
 *</pre>
 */
public class AvpLCSClientName extends DiameterGroupedAvp {

    public static final String name = "LCSClientName";
    public static final int code = 1235;
    public static final long vendorId = 10415;

    /**
     * Because this field is static, one rule-set object serves every instance of this class.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorLCSClientName();

    public AvpLCSClientName(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpLCSClientName(ByteBuffer buffer, boolean mFlagValue) throws AbstractDiameterException {
        super(buffer, code, mFlagValue, vendorId);
    }

    @Override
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

    public AvpLCSDataCodingScheme addLCSDataCodingScheme(String value)  throws ValidationException {
        // The M flag is always set on the new member, whatever M flag this group itself was built
        // with.
        AvpLCSDataCodingScheme avp = new AvpLCSDataCodingScheme(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String getLCSDataCodingScheme() throws ValidationException {
        // 1236 is AvpLCSDataCodingScheme.code. A missing member throws instead of returning null.
        DiameterUTF8StringAvp member = (DiameterUTF8StringAvp)getAvp(1236, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSDataCodingScheme AVP", 1236);
        }

        return member.getUTF8String();
    }

    public AvpLCSNameString addLCSNameString(String value)  throws ValidationException {
        AvpLCSNameString avp = new AvpLCSNameString(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String getLCSNameString() throws ValidationException {
        // 1238 is the key for LCSNameString. The cast expects a DiameterUTF8StringAvp and fails
        // with ClassCastException for any other type found under that key.
        DiameterUTF8StringAvp member = (DiameterUTF8StringAvp)getAvp(1238, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSNameString AVP", 1238);
        }

        return member.getUTF8String();
    }

    public AvpLCSFormatIndicator addLCSFormatIndicator(EnumLCSFormatIndicator value)  throws ValidationException {
        // Only value.getCode() is passed on, so the AVP holds the integer, not the enum constant.
        AvpLCSFormatIndicator avp = new AvpLCSFormatIndicator(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    public int getLCSFormatIndicator() throws ValidationException {
        DiameterEnumeratedAvp member = (DiameterEnumeratedAvp)getAvp(1237, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSFormatIndicator AVP", 1237);
        }

        // Returns the raw integer with no range check; getEnumLCSFormatIndicator adds that check.
        return member.getInteger32();
    }

    public EnumLCSFormatIndicator getEnumLCSFormatIndicator() throws ValidationException {
        int value = getLCSFormatIndicator();

        // An undefined code raises InvalidAvpValueException with 1237 and the value, so fromCode
        // below only sees codes isValid accepts.
        if (!EnumLCSFormatIndicator.isValid(value)) {
            throw new InvalidAvpValueException(1237, value);
        }

        return EnumLCSFormatIndicator.fromCode(value);
    }

    // Factory used by the coding layer to create an instance from a buffer
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpLCSClientName(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // The base checks run first; a failure there stops validation before the member rules run.
        super.validate();

        validator.validate(getAvpList());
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
    protected boolean isGrouped() {
        return false;
    }

    // Application id of the standard this AVP belongs to
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
