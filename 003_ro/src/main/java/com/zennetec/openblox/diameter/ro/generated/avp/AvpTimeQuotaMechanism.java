/*
 * Models the grouped TimeQuotaMechanism AVP, which carries a TimeQuotaType enumerated child and a
 * BaseTimeInterval unsigned child. The add methods build mandatory children on this AVP's buffer
 * and append them. The getters look the children up by code with vendor 10415 and throw
 * MissingAvpException when one is absent. The enum getter adds a range check on top of the raw
 * getter. validate runs the inherited checks first and then the shared rule set over the children.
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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTimeQuotaType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorTimeQuotaMechanism;

import java.nio.ByteBuffer;

public class AvpTimeQuotaMechanism extends DiameterGroupedAvp {
    public static final String name = "TimeQuotaMechanism";
    public static final int code = 1270;
    public static final long vendorId = 10415;

    /**
     * A single static rule set serves all instances and receives the child list on each validate
     * call.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorTimeQuotaMechanism();

    
    public AvpTimeQuotaMechanism(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    public AvpTimeQuotaMechanism(ByteBuffer buf, boolean mandatory) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Stores enumValue.getCode() as the child's integer, so only codes the enum defines can be
     * written through this method; a null enumValue throws NullPointerException.
     */
    public AvpTimeQuotaType addTimeQuotaType(EnumTimeQuotaType enumValue) throws ValidationException {
        AvpTimeQuotaType avpValue =  new AvpTimeQuotaType(buffer, true, enumValue.getCode());
        addAvp(avpValue);
        return avpValue;
    }

    
    /**
     * Returns the raw integer from code 1271 without checking it against the enum, so values
     * received from a peer come through unchanged.
     */
    public int getTimeQuotaType() throws ValidationException {
        DiameterEnumeratedAvp avp =  (DiameterEnumeratedAvp) getAvp(1271, 10415L);
        if (avp == null) {
            throw new MissingAvpException(
                    "Missing TimeQuotaType AVP", 1271);
        }
        return avp.getInteger32();
    }

    
    /**
     * Builds on getTimeQuotaType, so a missing child still raises MissingAvpException. An integer
     * the enum does not know raises InvalidAvpValueException with code 1271 and that value, before
     * fromCode is called.
     */
    public EnumTimeQuotaType getEnumTimeQuotaType() throws ValidationException {
        int value = getTimeQuotaType();
        if (!EnumTimeQuotaType.isValid(value)) {
            throw new InvalidAvpValueException(1271, value);
        }
        return EnumTimeQuotaType.fromCode(value);
    }

    
    /**
     * value is the unsigned 32-bit interval held in a long; it is passed to the child
     * AvpBaseTimeInterval unchanged.
     */
    public AvpBaseTimeInterval addBaseTimeInterval(long value) throws ValidationException {
        AvpBaseTimeInterval avpValue =  new AvpBaseTimeInterval(buffer, true, value);
        addAvp(avpValue);
        return avpValue;
    }

    
    /**
     * Reads code 1265 as an unsigned 32-bit value; the long return type leaves room for values
     * above Integer.MAX_VALUE.
     */
    public long getBaseTimeInterval() throws ValidationException {
        DiameterUnsigned32Avp avp =  (DiameterUnsigned32Avp) getAvp(1265, 10415L);
        if (avp == null) {
            throw new MissingAvpException(
                    "Missing BaseTimeInterval AVP", 1265);
        }
        return avp.getUnsigned32();
    }

    
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTimeQuotaMechanism(b, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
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

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
