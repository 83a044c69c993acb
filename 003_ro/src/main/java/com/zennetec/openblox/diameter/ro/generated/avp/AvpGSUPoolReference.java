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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCUnitType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorGSUPoolReference;

import java.nio.ByteBuffer;

/**
 * Ro AVP <tt>GSU-Pool-Reference</tt> (AVP code 457), of type Grouped.
 * <p/>
 * Holds a <tt>GSU-Pool-Identifier</tt>, a <tt>CC-Unit-Type</tt> and a
 * <tt>Unit-Value</tt> AVP.
 */
public class AvpGSUPoolReference extends DiameterGroupedAvp {

    /**
     * <tt>GSU-Pool-Reference</tt> AVP code.
     */
    public static final int code = 457;

    /**
     * <tt>GSU-Pool-Reference</tt> AVP vendor id.
     */
    public static final long vendorId = 0;

    /**
     * <tt>GSU-Pool-Reference</tt> AVP name.
     */
    public static final String name = "GSUPoolReference";

    /**
     * This static validator is shared across all GSU-Pool-Reference instances, so it must hold no
     * per-message state.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorGSUPoolReference();

    public AvpGSUPoolReference(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpGSUPoolReference(ByteBuffer buffer, boolean mRule) throws AbstractDiameterException {
        super(buffer, code, mRule, vendorId);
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
     * Adds a mRule=true <tt>GSU-Pool-Identifier</tt> AVP to the AVP list.<br/>
     *
     * @param gSUPoolIdentifier <tt>GSU-Pool-Identifier</tt> value
     * @return new AvpGSUPoolIdentifier added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpGSUPoolIdentifier addGSUPoolIdentifier(long gSUPoolIdentifier) throws ValidationException {
        // The child is always built with mRule true, and the other two adders here do the same.
        AvpGSUPoolIdentifier avp = new AvpGSUPoolIdentifier(buffer, true, gSUPoolIdentifier);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>GSU-Pool-Identifier</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public long getGSUPoolIdentifier() throws ValidationException {
        // Uses the AvpGSUPoolIdentifier constants rather than literals, so a change there carries
        // over. The sibling getters below use literals.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(AvpGSUPoolIdentifier.code, AvpGSUPoolIdentifier.vendorId);
        if (avp == null) throw new MissingAvpException("Missing GSUPoolIdentifier AVP", AvpGSUPoolIdentifier.code);
        return avp.getUnsigned32();
    }

    /**
     * Adds a mRule=true <tt>CC-Unit-Type</tt> AVP to the AVP list.<br/>
     *
     * @param cCUnitType <tt>CC-Unit-Type</tt> value
     * @return new AvpCCUnitType added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpCCUnitType addCCUnitType(EnumCCUnitType cCUnitType) throws ValidationException {
        // Stores the enum's numeric code. A null cCUnitType throws NullPointerException before
        // addAvp is reached.
        AvpCCUnitType avp = new AvpCCUnitType(buffer, true, cCUnitType.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>CC-Unit-Type</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public int getCCUnitType() throws ValidationException {
        // 454 and 0L must stay equal to the CC-Unit-Type code and vendor. An absent child throws
        // MissingAvpException; a zero is never returned.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(454, 0L);
        if (avp == null) throw new MissingAvpException("Missing CCUnitType AVP", 454);
        return avp.getInteger32();
    }

    public EnumCCUnitType getEnumCCUnitType() throws ValidationException {
        int i = getCCUnitType();
        // A code unknown to EnumCCUnitType throws InvalidAvpValueException with 454 and the value, so fromCode sees only
        // listed codes.
        if (!EnumCCUnitType.isValid(i)) {
            throw new InvalidAvpValueException(454, i);
        }
        return EnumCCUnitType.fromCode(i);
    }

    /**
     * Adds a mRule=true <tt>Unit-Value</tt> AVP to the AVP list.<br/>
     *
     * @return new AvpUnitValue added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpUnitValue addGroupedUnitValue() throws ValidationException {
        // No value is passed because Unit-Value is grouped. The caller fills the returned child.
        AvpUnitValue avp = new AvpUnitValue(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the <tt>Unit-Value</tt> AVP instance.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public AvpUnitValue getGroupedUnitValue() throws ValidationException {
        // The cast needs the stored child to be an AvpUnitValue. Any other subclass under code 445
        // throws ClassCastException.
        AvpUnitValue avp = (AvpUnitValue) getAvp(445, 0L);
        if (avp == null) throw new MissingAvpException("Missing UnitValue AVP", 445);
        return avp;
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpGSUPoolReference(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // Base checks run before the GSU-Pool-Reference child-list rules.
        super.validate();
        validator.validate(getAvpList());
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * MustNot, consistent with vendorId 0.
     */
    public FlagRule getVRule() {
        return FlagRule.MustNot;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

	@Override
	protected boolean isGrouped() {
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
