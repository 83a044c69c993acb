/*
 * Models the FailedAVP grouped AVP, code 279. Unlike ExperimentalResult it has no typed add or get
 * methods, so children are handled through the group methods it inherits. validate runs the
 * superclass checks and then tests the child list against one rule set that all instances share.
 * The other overrides supply the fixed name, code, vendor id, flag rules and key code.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;

public class AvpFailedAVP extends com.zennetec.openblox.diameter.coding.DiameterGroupedAvp {

    public static final String name = "FailedAVP";
    public static final int code = 279;
    public static final long vendorId = 0;

    public AvpFailedAVP(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Takes no child values; the group is created from code, the M flag and vendorId alone.
     */
    public AvpFailedAVP(ByteBuffer buffer,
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
     * Returns this concrete type for the bytes at offset, so a decoded group keeps this class's
     * validate and flag rules.
     */
    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpFailedAVP(buffer, offset);
    }

    /**
     * The superclass checks come first. If they throw, the rule set is never applied to the
     * children.
     */
    @Override
    protected  void validate()
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super.validate();
        validator.validate(this.getAvpList());

    }

    /**
     * Created once at class load and shared by every FailedAVP instance's validate.
     */
    private static final com.zennetec.openblox.diameter.coding.AbstractRuleSet validator = new com.zennetec.openblox.diameter.base.generated.validator.GroupedAvpValidatorFailedAVP();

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
