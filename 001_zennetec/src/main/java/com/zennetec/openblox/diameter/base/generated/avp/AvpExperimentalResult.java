/*
 * Models the ExperimentalResult grouped AVP, code 297, whose children are read as VendorId (code
 * 266) and ExperimentalResultCode (code 298). Each typed add method builds its child in this
 * group's buffer with the M flag set and appends it through addAvp. Each typed getter finds its
 * child by code with vendor 0 and throws MissingAvpException when the child is absent. validate
 * runs the superclass checks first and then passes the child list to one rule set that every
 * instance shares.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;

public class AvpExperimentalResult extends com.zennetec.openblox.diameter.coding.DiameterGroupedAvp {

    public static final String name = "ExperimentalResult";
    public static final int code = 297;
    public static final long vendorId = 0;

    public AvpExperimentalResult(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpExperimentalResult(ByteBuffer buffer,
        boolean isM)
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super(buffer, code, isM, vendorId);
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

    /**
     * Builds the VendorId child in the same buffer as this group, always with M set, appends it
     * and returns it to the caller. This method does not check whether a VendorId child was
     * already added.
     */
    public com.zennetec.openblox.diameter.base.generated.avp.AvpVendorId addVendorId(
        long avpValue)
        throws com.zennetec.openblox.core.exceptions.ValidationException {
        com.zennetec.openblox.diameter.base.generated.avp.AvpVendorId avp = new com.zennetec.openblox.diameter.base.generated.avp.AvpVendorId(buffer,true, avpValue);
        addAvp(avp);
        return avp;

    }

    /**
     * Finds the child by code 266 and vendor 0 and reads it as an unsigned 32-bit value. A missing
     * child throws instead of returning a default, so a caller never mistakes absence for 0. The
     * cast expects the child found under 266 to be an unsigned 32-bit AVP.
     */
    public long getVendorIdAvpValue()
        throws com.zennetec.openblox.core.exceptions.ValidationException {
        com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp avp = (com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp) getAvp(266,0);
        if (avp == null) {
            throw new com.zennetec.openblox.diameter.exceptions.MissingAvpException("Missing VendorId AVP", 266);
        }
        return avp.getUnsigned32();

    }

    public com.zennetec.openblox.diameter.base.generated.avp.AvpExperimentalResultCode addExperimentalResultCode(
        long avpValue)
        throws com.zennetec.openblox.core.exceptions.ValidationException {
        com.zennetec.openblox.diameter.base.generated.avp.AvpExperimentalResultCode avp = new com.zennetec.openblox.diameter.base.generated.avp.AvpExperimentalResultCode(buffer,true, avpValue);
        addAvp(avp);
        return avp;

    }

    /**
     * Does the same lookup for code 298. The result is a long, so a code such as 4294967295 stays
     * positive.
     */
    public long getExperimentalResultCode()
        throws com.zennetec.openblox.core.exceptions.ValidationException {
        com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp avp = (com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp) getAvp(298,0);
        if (avp == null) {
            throw new com.zennetec.openblox.diameter.exceptions.MissingAvpException("Missing ExperimentalResultCode AVP", 298);
        }
        return avp.getUnsigned32();

    }

    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpExperimentalResult(buffer, offset);
    }

    /**
     * The superclass checks run first. If they throw, the rule set never sees getAvpList.
     */
    @Override
    protected  void validate()
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super.validate();
        validator.validate(this.getAvpList());

    }

    /**
     * This rule set is created once when the class loads, and every ExperimentalResult's validate
     * uses the same instance.
     */
    private static final com.zennetec.openblox.diameter.coding.AbstractRuleSet validator = new com.zennetec.openblox.diameter.base.generated.validator.GroupedAvpValidatorExperimentalResult();

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getMRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.Must;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getVRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getPRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return com.zennetec.openblox.core.enums.Standard.Base.getApplicationId();
    }
}
