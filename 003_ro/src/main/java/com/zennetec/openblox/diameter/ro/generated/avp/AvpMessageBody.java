/*
 * Models a grouped Ro AVP whose children give content type, content length, content disposition
 * and originator. Each add method builds a child in the shared buffer with its mandatory flag set,
 * attaches it with addAvp and returns it. Each get method finds its child by code and the vendor
 * id 10415, casts it to the matching base type, and throws MissingAvpException naming that code
 * when the child is absent. validate runs the inherited checks and then the
 * GroupedAvpValidatorMessageBody rules over the child list.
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
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumOriginator;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorMessageBody;

import java.nio.ByteBuffer;

public class AvpMessageBody extends DiameterGroupedAvp {
    public static final int code = 889;
    public static final long vendorId = 10415;
    public static final String name = "MessageBody";

    /**
     * One rule set is shared by every AvpMessageBody; validate hands it the current child list
     * each time.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorMessageBody();

    public AvpMessageBody(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Takes no payload value; children are attached afterward through the add methods.
     */
    public AvpMessageBody(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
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
     * The child is always created mandatory, whatever flag this group was built with.
     */
    public AvpContentType addContentType(String utF8String) throws ValidationException {
        AvpContentType avp = new AvpContentType(buffer, true, utF8String);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the text of child 826; an absent child throws instead of yielding null, and the cast
     * expects that child to be a UTF-8 string AVP.
     */
    public String getContentType() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(826, 10415L);

        if (avp == null) {
            throw new MissingAvpException(
                    "Missing ContentType AVP", 826);
        }

        return avp.getUTF8String();
    }

    /**
     * unsigned32 travels in a long so that values above the signed int range still fit.
     */
    public AvpContentLength addContentLength(long unsigned32) throws ValidationException {
        AvpContentLength avp = new AvpContentLength(buffer, true, unsigned32);
        addAvp(avp);
        return avp;
    }

    /**
     * Looks up child 827 and returns its unsigned value as a long; throws MissingAvpException if
     * it is absent.
     */
    public long getContentLength() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(827, 10415L);

        if (avp == null) {
            throw new MissingAvpException(
                    "Missing ContentLength AVP", 827);
        }

        return avp.getUnsigned32();
    }

    /**
     * Adds a mandatory disposition child holding the given text.
     */
    public AvpContentDisposition addContentDisposition(String utF8String) throws ValidationException {
        AvpContentDisposition avp = new AvpContentDisposition(buffer, true, utF8String);
        addAvp(avp);
        return avp;
    }

    /**
     * Same lookup pattern as getContentType, keyed on child code 828.
     */
    public String getContentDisposition() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(828, 10415L);

        if (avp == null) {
            throw new MissingAvpException(
                    "Missing ContentDisposition AVP", 828);
        }

        return avp.getUTF8String();
    }

    /**
     * Stores enumerated.getCode(), so a null argument throws NullPointerException before any child
     * is added.
     */
    public AvpOriginator addOriginator(EnumOriginator enumerated) throws ValidationException {
        AvpOriginator avp = new AvpOriginator(buffer, true, enumerated.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the raw integer of child 864 without checking it against EnumOriginator;
     * getEnumOriginator adds that check.
     */
    public int getOriginator() throws ValidationException {
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(864, 10415L);

        if (avp == null) {
            throw new MissingAvpException(
                    "Missing Originator AVP", 864);
        }

        return avp.getInteger32();
    }

    public EnumOriginator getEnumOriginator() throws ValidationException {
        final int enumValue = getOriginator();

        // An undefined code throws InvalidAvpValueException with AVP code 864 and the value, rather than returning null.
        if (!EnumOriginator.isValid(enumValue)) {
            throw new InvalidAvpValueException(864, enumValue);
        }

        return EnumOriginator.fromCode(enumValue);
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMessageBody(buffer, headerPosition);
    }

    /**
     * The inherited validation runs first, so its failures surface before any child rule is
     * applied.
     */
    @Override
    protected void validate() throws AbstractDiameterException {
        super.validate();
        validator.validate(this.getAvpList());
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

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
