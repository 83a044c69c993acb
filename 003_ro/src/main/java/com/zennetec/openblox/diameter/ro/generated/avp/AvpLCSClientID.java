/*
 * Models the grouped AVP with code 1232 and vendor id 10415, whose members are the LCS client AVPs
 * listed above. Each add method builds a member with the M flag set on this group's buffer,
 * appends it through addAvp and returns it, so grouped members can be filled in further. Each get
 * method looks a member up by its literal code and vendor id 10415 and throws MissingAvpException
 * when the member is absent. validate runs the base checks and then the
 * GroupedAvpValidatorLCSClientID rule set over the member list.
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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLCSClientType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorLCSClientID;

import java.nio.ByteBuffer;

/**
 * <pre>
 * code      - 1232
 * vendor id - 10415
 * name      - LCSClientID
 * data type - Grouped
 * contains  - LCSClientExternalID : UTF-8String
 *             LCSClientDialedByMS : UTF-8String
 *             LCSClientName : Grouped
 *             LCSAPN : UTF-8String
 *             LCSRequestorID : Grouped
 *             LCSClientType : Enumerated
 *</pre>
 */
public class AvpLCSClientID extends DiameterGroupedAvp {

    public static final String name = "LCSClientID";
    public static final int code = 1232;
    public static final long vendorId = 10415;

    /**
     * Because this field is static, one rule-set object serves every instance of this class.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorLCSClientID();

    public AvpLCSClientID(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpLCSClientID(ByteBuffer buffer, boolean mFlagValue) throws AbstractDiameterException {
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

    public AvpLCSClientType addLCSClientType(EnumLCSClientType value)  throws ValidationException {
        // The member is always created with the M flag true, and only the enum's code is stored.
        // For example, a constant whose getCode is n is written as the integer n under code 1241.
        AvpLCSClientType avp = new AvpLCSClientType(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    public int getLCSClientType() throws ValidationException {
        // 1241 is AvpLCSClientType.code. A member found under that key that is not a
        // DiameterEnumeratedAvp fails the cast with ClassCastException.
        DiameterEnumeratedAvp member = (DiameterEnumeratedAvp)getAvp(1241, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSClientType AVP", 1241);
        }

        // Returns the raw integer with no range check, so values the enum does not define pass
        // through. getEnumLCSClientType is the checked variant.
        return member.getInteger32();
    }

    public EnumLCSClientType getEnumLCSClientType() throws ValidationException {
        int value = getLCSClientType();

        // Rejects codes the enum does not define with an InvalidAvpValueException carrying 1241
        // and the offending value. As a result, fromCode below is reached only for codes isValid
        // accepts.
        if (!EnumLCSClientType.isValid(value)) {
            throw new InvalidAvpValueException(1241, value);
        }

        return EnumLCSClientType.fromCode(value);
    }

    public AvpLCSClientExternalID addLCSClientExternalID(String value)  throws ValidationException {
        AvpLCSClientExternalID avp = new AvpLCSClientExternalID(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String getLCSClientExternalID() throws ValidationException {
        // 1234 matches AvpLCSClientExternalID.code. An absent member raises an exception rather
        // than returning null, so callers that treat this member as optional must catch
        // MissingAvpException.
        DiameterUTF8StringAvp member = (DiameterUTF8StringAvp)getAvp(1234, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSClientExternalID AVP", 1234);
        }

        return member.getUTF8String();
    }

    public AvpLCSClientDialedByMS addLCSClientDialedByMS(String value)  throws ValidationException {
        AvpLCSClientDialedByMS avp = new AvpLCSClientDialedByMS(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String getLCSClientDialedByMS() throws ValidationException {
        // 1233 matches AvpLCSClientDialedByMS.code; the lookup works the same way as the one
        // above.
        DiameterUTF8StringAvp member = (DiameterUTF8StringAvp)getAvp(1233, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSClientDialedByMS AVP", 1233);
        }

        return member.getUTF8String();
    }

    public AvpLCSClientName addGroupedLCSClientName()  throws ValidationException {
        // The new group is returned so that its own members can be added through its add methods.
        AvpLCSClientName avp = new AvpLCSClientName(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpLCSClientName getGroupedLCSClientName() throws ValidationException {
        // 1235 matches AvpLCSClientName.code. The result is the typed group itself, so its getters
        // can be called on it directly.
        AvpLCSClientName member = (AvpLCSClientName)getAvp(1235, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSClientName AVP", 1235);
        }

        return member;
    }

    public AvpLCSAPN addLCSAPN(String value)  throws ValidationException {
        AvpLCSAPN avp = new AvpLCSAPN(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String getLCSAPN() throws ValidationException {
        // 1231 matches AvpLCSAPN.code. Like the other string getters, this returns the text from
        // getUTF8String.
        DiameterUTF8StringAvp member = (DiameterUTF8StringAvp)getAvp(1231, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSAPN AVP", 1231);
        }

        return member.getUTF8String();
    }

    public AvpLCSRequestorID addGroupedLCSRequestorID()  throws ValidationException {
        AvpLCSRequestorID avp = new AvpLCSRequestorID(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpLCSRequestorID getGroupedLCSRequestorID() throws ValidationException {
        // 1239 is the key used for LCSRequestorID, the second grouped member. The cast assumes the
        // member found there is an AvpLCSRequestorID.
        AvpLCSRequestorID member = (AvpLCSRequestorID)getAvp(1239, 10415);
        if (member == null) {
            throw new MissingAvpException("Missing LCSRequestorID AVP", 1239);
        }

        return member;
    }

    // Factory used by the coding layer to create an instance from a buffer
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpLCSClientID(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // The base checks run first; if they throw, the member rules are never applied.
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
