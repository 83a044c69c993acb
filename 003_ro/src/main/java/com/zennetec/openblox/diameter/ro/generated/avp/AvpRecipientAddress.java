/*
 * Represents the grouped RecipientAddress AVP, code 1201 under vendor id 10415, holding
 * AddressType, AddressData, AddressDomain and AddresseeType children. Each add method builds its
 * child as mandatory in this AVP's buffer and appends it; each getter finds the child by code
 * under vendor 10415 and throws MissingAvpException when it is absent. The two enumerated children
 * have both a raw integer getter and an enum getter that also rejects unknown codes. validate
 * applies the base checks first, then a rule set shared across instances, to the child list.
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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAddressType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAddresseeType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorRecipientAddress;

import java.nio.ByteBuffer;

public class AvpRecipientAddress
extends DiameterGroupedAvp {
    public static final String name = "RecipientAddress";
    public static final int code = 1201;
    public static final long vendorId = 10415L;
    /**
     * One rule set is built when the class loads and is shared by every RecipientAddress for
     * validation.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorRecipientAddress();

    public AvpRecipientAddress(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Creates an empty group under code 1201 and vendor 10415; AvpRecipientInfo looks up entries
     * under that same pair.
     */
    public AvpRecipientAddress(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        super(buffer, 1201, mandatory, 10415L);
    }

    @Override
    public String getName() {
        return "RecipientAddress";
    }

    @Override
    public int getCode() {
        return 1201;
    }

    @Override
    public long getVendorId() {
        return 10415L;
    }

    /**
     * Stores the enum's wire code from getCode, not its ordinal, so the encoded value matches what
     * getEnumAddressType later maps back.
     */
    public AvpAddressType addAddressType(EnumAddressType enumAddressType) throws ValidationException {
        AvpAddressType avp = new AvpAddressType(this.buffer, true, enumAddressType.getCode());
        this.addAvp(avp);
        return avp;
    }

    /**
     * Returns the raw integer under code 899 without checking it against EnumAddressType, so an
     * unlisted code is passed through unchanged.
     */
    public int getAddressType() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)this.getAvp(899, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing AddressType AVP", 899);
        }
        return avp.getInteger32();
    }

    /**
     * A missing child fails first with MissingAvpException from getAddressType; a present but
     * unlisted code then fails with InvalidAvpValueException carrying 899 and the value, so
     * fromCode is reached only with a known code.
     */
    public EnumAddressType getEnumAddressType() throws ValidationException {
        int value = this.getAddressType();
        if (!EnumAddressType.isValid(value)) {
            throw new InvalidAvpValueException(899, value);
        }
        return EnumAddressType.fromCode(value);
    }

    public AvpAddressData addAddressData(String value) throws ValidationException {
        AvpAddressData avp = new AvpAddressData(this.buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Looks up code 897 and reads it as a UTF8 string; no child under that code means
     * MissingAvpException.
     */
    public String getAddressData() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)this.getAvp(897, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing AddressData AVP", 897);
        }
        return avp.getUTF8String();
    }

    /**
     * AddressDomain is grouped, so the caller completes it through the returned child after
     * appending it here.
     */
    public AvpAddressDomain addGroupedAddressDomain() throws ValidationException {
        AvpAddressDomain avp = new AvpAddressDomain(this.buffer, true);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Looks up code 898 under vendor 10415 and casts it to AvpAddressDomain; a missing child
     * throws rather than returning null.
     */
    public AvpAddressDomain getGroupedAddressDomain() throws ValidationException {
        AvpAddressDomain avp = (AvpAddressDomain)this.getAvp(898, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing AddressDomain AVP", 898);
        }
        return avp;
    }

    /**
     * Encodes the AddresseeType through its getCode value, mirroring addAddressType.
     */
    public AvpAddresseeType addAddresseeType(EnumAddresseeType enumAddresseeType) throws ValidationException {
        AvpAddresseeType avp = new AvpAddresseeType(this.buffer, true, enumAddresseeType.getCode());
        this.addAvp(avp);
        return avp;
    }

    /**
     * Reads code 1208 as a plain integer; whether it is a listed AddresseeType is left to
     * getEnumAddresseeType.
     */
    public int getAddresseeType() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)this.getAvp(1208, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing AddresseeType AVP", 1208);
        }
        return avp.getInteger32();
    }

    /**
     * Same two-stage check as getEnumAddressType: missing gives MissingAvpException, unknown gives
     * InvalidAvpValueException with code 1208, and only a valid code is converted.
     */
    public EnumAddresseeType getEnumAddresseeType() throws ValidationException {
        int value = this.getAddresseeType();
        if (!EnumAddresseeType.isValid(value)) {
            throw new InvalidAvpValueException(1208, value);
        }
        return EnumAddresseeType.fromCode(value);
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpRecipientAddress(buffer, offset);
    }

    /**
     * Base validation comes first, then the rule set is checked against the current child list, so
     * children added after a call are not covered until validate runs again.
     */
    @Override
    protected void validate() throws AbstractDiameterException {
        super.validate();
        validator.validate(this.getAvpList());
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
