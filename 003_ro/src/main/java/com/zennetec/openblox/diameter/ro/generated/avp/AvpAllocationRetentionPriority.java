/*
 * Describes AllocationRetentionPriority, a grouped AVP whose children carry one Unsigned32 level
 * and two enumerated preemption flags. Each add method encodes a child on the group's buffer with
 * an M bit chosen by the caller and appends it. Each get method finds the child by code under
 * vendor 10415 and throws MissingAvpException when it is absent. For the two enumerated children
 * there is a raw int getter and an enum getter that builds on it. validate applies the base checks
 * and then a static rule set over the children.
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
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPreemptionCapability;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPreemptionVulnerability;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAllocationRetentionPriority;

import java.nio.ByteBuffer;

/**
 * Grouped AVP with code 1034 under vendor 10415. Its children are PriorityLevel (1046),
 * PreemptionCapability (1047) and PreemptionVulnerability (1048). Here isGrouped() returns true, unlike
 * the other AVPs in this package.
 */
public class AvpAllocationRetentionPriority extends DiameterGroupedAvp {

    public AvpAllocationRetentionPriority(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpAllocationRetentionPriority(ByteBuffer buffer, boolean mbit) throws AbstractDiameterException {
        // Writes only the group header; the three children must be added afterwards through the
        // add methods.
        super(buffer, code, mbit, vendorId);
    }

    public static final String name = "AllocationRetentionPriority";

    public String getName() {
        return name;
    }

    public static final int code = 1034;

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
        return true;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    public AvpPriorityLevel addPriorityLevel(long value, boolean mbit) throws ValidationException {
        // Unlike the other groups' add methods, the M bit here comes from the caller rather than
        // being fixed at true.
        AvpPriorityLevel avp = new AvpPriorityLevel(buffer, mbit, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Throws MissingAvpException when the child is missing. Unsigned32 is returned as long so values above 2^31-1
     * stay positive, e.g. 3000000000 is not read as negative.
     */
    public long getPriorityLevel() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)(getAvp(1046, 10415));
        if (avp == null)
            throw new MissingAvpException("Missing PriorityLevel AVP", 1046);
        return avp.getUnsigned32();
    }

    public AvpPreemptionCapability addPreemptionCapability(EnumPreemptionCapability value, boolean mbit) throws ValidationException {
        // The enum is reduced to its int code before encoding, so a null value fails on getCode
        // before anything is written.
        AvpPreemptionCapability avp = new AvpPreemptionCapability(buffer, mbit, value.getCode());
        addAvp(avp);
        return avp;
    }

    public int getPreemptionCapability() throws ValidationException {
        // Returns the stored int as it is, with no check against EnumPreemptionCapability; use the
        // enum getter to reject unlisted values.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)(getAvp(1047, 10415));
        if (avp == null)
            throw new MissingAvpException("Missing PreemptionCapability AVP", 1047);
        return avp.getInteger32();
    }

    /**
     * There are two failure modes. A missing child throws MissingAvpException from the lookup. A present but
     * unlisted value throws InvalidAvpValueException with code 1047 and that value. Checking isValid first keeps fromCode
     * from seeing an unknown code.
     */
    public EnumPreemptionCapability getEnumPreemptionCapability() throws ValidationException {
        int value = getPreemptionCapability();
        // The check happens after the lookup, so a missing child fails first with
        // MissingAvpException rather than InvalidAvpValueException.
        if (!EnumPreemptionCapability.isValid(value))
            throw new InvalidAvpValueException(1047, value);
        return EnumPreemptionCapability.fromCode(value);
    }

    public AvpPreemptionVulnerability addPreemptionVulnerability(EnumPreemptionVulnerability value, boolean mbit) throws ValidationException {
        // As with capability, only value.getCode() is encoded and mbit comes from the caller.
        AvpPreemptionVulnerability avp = new AvpPreemptionVulnerability(buffer, mbit, value.getCode());
        addAvp(avp);
        return avp;
    }

    public int getPreemptionVulnerability() throws ValidationException {
        // The raw getter does not check the value; an unlisted int comes back unchanged.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)(getAvp(1048, 10415));
        if (avp == null)
            throw new MissingAvpException("Missing PreemptionVulnerability AVP", 1048);
        return avp.getInteger32();
    }

    /**
     * Same two-step check for code 1048: MissingAvpException when the child is missing, InvalidAvpValueException when the value is
     * unlisted.
     */
    public EnumPreemptionVulnerability getEnumPreemptionVulnerability() throws ValidationException {
        int value = getPreemptionVulnerability();
        // Testing with isValid before fromCode means fromCode only ever sees a listed code.
        if (!EnumPreemptionVulnerability.isValid(value))
            throw new InvalidAvpValueException(1048, value);
        return EnumPreemptionVulnerability.fromCode(value);
    }

    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
            // Returns this class over an encoded group, giving decoded data the typed child
            // getters above.
            return new AvpAllocationRetentionPriority(buffer, offset);
    }

    /**
     * A single static rule set is shared by all instances and applied to the child list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorAllocationRetentionPriority();

    @Override
    protected void validate() throws AbstractDiameterException {
        // Base validation runs first; if it throws, the rule set below is skipped.
        super.validate();

        validator.validate(getAvpList());
    }
}
