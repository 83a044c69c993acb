/*
 * Models grouped AVP 1260, a participant group holding a called party address, an access priority
 * and a user participating type as child AVPs. Add methods build each child with the mandatory
 * flag set in this AVP's buffer and attach it. Getters find a child by code and vendor and throw
 * MissingAvpException if it is absent. Each enumerated child has an int getter that returns the
 * value unchecked and an enum getter that also rejects undefined values. validate applies the base
 * checks and then the shared static rule set.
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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumParticipantAccessPriority;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumUserParticipatingType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorParticipantGroup;

import java.nio.ByteBuffer;

public class AvpParticipantGroup extends DiameterGroupedAvp {
    public static final String name = "ParticipantGroup";
    public static final int code = 1260;
    public static final long vendorId = 10415;

    /**
     * Static, so all instances share one rule set; it is handed the child list on every validate
     * call.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorParticipantGroup();

    /**
     * Decode path used by parse, reading an AVP already in the buffer at offset.
     */
    public AvpParticipantGroup(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Build path taking only the mandatory flag; children are attached afterwards with the add
     * methods.
     */
    public AvpParticipantGroup(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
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

    public AvpCalledPartyAddress addCalledPartyAddress(String value) throws ValidationException {
        // The child is always created mandatory and shares this group's buffer.
        AvpCalledPartyAddress avp = new AvpCalledPartyAddress(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public String getCalledPartyAddress() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(832, 10415L);
        // A missing child throws MissingAvpException carrying code 832, so this getter never returns null.
        if (avp == null) throw new MissingAvpException("Missing CalledPartyAddress AVP", 832);
        return avp.getUTF8String();
    }

    public AvpParticipantAccessPriority addParticipantAccessPriority(EnumParticipantAccessPriority value) throws ValidationException {
        // Stores the constant's code, not its ordinal, so getEnumParticipantAccessPriority can map
        // it back with fromCode.
        AvpParticipantAccessPriority avp = new AvpParticipantAccessPriority(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    public int getParticipantAccessPriority() throws ValidationException {
        // Looked up through the child class's constants, which resolve to code 1259 and its vendor
        // id; a non-enumerated child under that code fails the cast.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(AvpParticipantAccessPriority.code, AvpParticipantAccessPriority.vendorId);
        if (avp == null) throw new MissingAvpException("Missing ParticipantAccessPriority AVP", AvpParticipantAccessPriority.code);
        return avp.getInteger32();
    }

    public EnumParticipantAccessPriority getEnumParticipantAccessPriority() throws ValidationException {
        // A missing child throws MissingAvpException from the int getter before the enum check is
        // reached.
        int value = getParticipantAccessPriority();
        // A priority that is present but undefined in the enum throws InvalidAvpValueException with code 1259.
        if (!EnumParticipantAccessPriority.isValid(value)) throw new InvalidAvpValueException(AvpParticipantAccessPriority.code, value);
        return EnumParticipantAccessPriority.fromCode(value);
    }

    public AvpUserParticipatingType addUserParticipatingType(EnumUserParticipatingType value) throws ValidationException {
        // Same pattern as the priority child: mandatory, in the shared buffer, with the enum's
        // code stored.
        AvpUserParticipatingType avp = new AvpUserParticipatingType(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the integer unchecked. getEnumUserParticipatingType throws InvalidAvpValueException with code 1279 for
     * values the enum does not define.
     */
    public int getUserParticipatingType() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(1279, 10415L);
        if (avp == null) throw new MissingAvpException("Missing UserParticipatingType AVP", 1279);
        return avp.getInteger32();
    }

    public EnumUserParticipatingType getEnumUserParticipatingType() throws ValidationException {
        int value = getUserParticipatingType();
        if (!EnumUserParticipatingType.isValid(value)) throw new InvalidAvpValueException(1279, value);
        return EnumUserParticipatingType.fromCode(value);
    }


    // Creates an instance of this AVP decoded from the buffer at the given offset.
    protected DiameterAvp parse(ByteBuffer buf, int offset) {
        return new AvpParticipantGroup(buf, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // If the base checks throw, the rule set never runs.
        super.validate();
        validator.validate(getAvpList());
    }

    public FlagRule getMRule() {
        // M and V bits must be set and the P bit may be set, per the Diameter flag rules.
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
}
