/*
 * Encodes and decodes a grouped AVP (code 443, vendor 0) holding an enumerated type child (code
 * 450) and a string data child (code 444). When encoding, the add methods create each child in the
 * buffer the group was built on and register it with addAvp. When decoding, the getters find
 * children by code and vendor and throw MissingAvpException if a child is absent. validate runs
 * the base checks and then a static rule set shared by every instance over the child list.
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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSubscriptionIdType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorSubscriptionId;

import java.nio.ByteBuffer;

/**
 * 
 * <pre>
 * <b>AVP Data Type</b>: Grouped
 * <b>AVP Code</b>: 443
 * <b>Vendor ID</b>: 0
 * </pre>
 *
 */
public class AvpSubscriptionId extends DiameterGroupedAvp {

    /** Defaults */
    public static final String name = "SubscriptionId";
    public static final int code = 443;
    public static final long vendorId = 0L;

    /** Validator */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorSubscriptionId();

    /**
     * 
     * @param buffer the buffer to append AvpSubscriptionId to
     * @param mandatory the AVP Mandatory Flag
     */
    public AvpSubscriptionId(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        // Children are not passed here; they come only from later add calls, which write into the
        // same inherited buffer field.
        super(buffer, code, mandatory, vendorId);
    }

    /**
     * 
     * @param avpBuffer the buffer to decode AvpSubscriptionId from
     */
    public AvpSubscriptionId(ByteBuffer avpBuffer, int offset) {
        // Decoding constructor, also used by parse; the getters below then find children through
        // getAvp.
        super(avpBuffer, offset);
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

    public AvpSubscriptionIdType addSubscriptionIdType(EnumSubscriptionIdType enu) throws ValidationException {
        // The child is always created with the mandatory flag set and holds enu.getCode(), not the
        // enum constant; a null enu fails here with NullPointerException.
        AvpSubscriptionIdType avp = new AvpSubscriptionIdType(buffer, true, enu.getCode());
        addAvp(avp);
        return avp;
    }

    public int getSubscriptionIdType() throws ValidationException {
        // Code 450 with vendor 0 matches AvpSubscriptionIdType; the cast assumes the child stored
        // under that key is enumerated.
        DiameterEnumeratedAvp enumeratedAvp = (DiameterEnumeratedAvp) getAvp(450, 0L);
        // An absent child is reported as MissingAvpException carrying code 450; no default value
        // is returned.
        if (enumeratedAvp == null) {
            throw new MissingAvpException("Missing SubscriptionIdType AVP", 450);
        }
        return enumeratedAvp.getInteger32();
    }

    public EnumSubscriptionIdType getEnumSubscriptionIdType() throws ValidationException {
        int type = getSubscriptionIdType();
        // Checking isValid first means fromCode only ever sees an accepted value. Any other value
        // throws InvalidAvpValueException with AVP code 450 and the offending value.
        if (!EnumSubscriptionIdType.isValid(type)) {
            throw new InvalidAvpValueException(450, type);
        } else {
            return EnumSubscriptionIdType.fromCode(type);
        }
    }

    public AvpSubscriptionIdData addSubscriptionIdData(String octetString) throws ValidationException {
        // The mandatory flag is always set, and the string goes unchanged to
        // AvpSubscriptionIdData.
        AvpSubscriptionIdData avp = new AvpSubscriptionIdData(buffer, true, octetString);
        addAvp(avp);
        return avp;
    }

    public String getSubscriptionIdData() throws ValidationException {
        // Code 444 with vendor 0 matches AvpSubscriptionIdData, a UTF8String AVP, which is why the
        // cast is to DiameterUTF8StringAvp despite the local variable's name.
        DiameterUTF8StringAvp diameterOctetStringAvp = (DiameterUTF8StringAvp) getAvp(444, 0L);
        if (diameterOctetStringAvp == null) {
            throw new MissingAvpException("Missing SubscriptionIdData AVP", 444);
        }
        return diameterOctetStringAvp.getUTF8String();
    }

    @Override
    protected DiameterAvp parse(final ByteBuffer avpBuffer, final int offset) {
        // Builds another decoding instance of this class at the given offset, so it keeps code
        // 443, the flag rules and the validator.
        return new AvpSubscriptionId(avpBuffer, offset);
    }

    /**
     * Validate Grouped AVP
     */
    @Override
    protected void validate() throws AbstractDiameterException {
        // Base checks run before the rule set; if super.validate throws, the rule set is never
        // reached.
        super.validate();
        validator.validate(getAvpList());
    }

    /**
     * 
     * @return AVP M Rule
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * 
     * @return AVP V Rule
     */
    @Override
    public FlagRule getVRule() {
        // V MustNot agrees with vendorId 0: this AVP carries no vendor-specific flag.
        return FlagRule.MustNot;
    }

    /**
     * 
     * @return AVP P Rule
     */
    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return true;
    }

    /**
     * 
     * @return AVP Application Id  
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
    
}
