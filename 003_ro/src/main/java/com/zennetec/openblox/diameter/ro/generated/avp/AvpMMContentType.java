/*
 * Builds and reads the grouped AVP with code 1203 under vendor 10415, whose children are read back
 * under codes 1204 to 1207 with the same vendor. Each add method encodes a child into the same
 * buffer as this AVP, appends it and returns it. Each get method looks the child up by code and
 * vendor and throws MissingAvpException when it is absent. validate runs the base checks and then
 * the shared rule set over the child list.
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
import com.zennetec.openblox.diameter.enums.EnumOmna;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorMMContentType;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public class AvpMMContentType extends DiameterGroupedAvp {
    public static final String name = "MMContentType";
    public static final int code = 1203;
    public static final long vendorId = 10415L;
    /**
     * One rule set shared by every instance and applied to each instance's child list in validate.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorMMContentType();

    public AvpMMContentType(ByteBuffer buffer, int pos) {
        super(buffer, pos);
    }

    public AvpMMContentType(ByteBuffer buffer, boolean mandatoryFlag) throws AbstractDiameterException {
        super(buffer, 1203, mandatoryFlag, 10415L);
    }

    public String getName() {
        return "MMContentType";
    }

    public int getCode() {
        return 1203;
    }

    public long getVendorId() {
        return 10415L;
    }

    /**
     * Passes the enum's numeric code, not the constant, to the child. The child gets the mandatory
     * flag set to true and this AVP's buffer.
     */
    public AvpTypeNumber addTypeNumber(EnumOmna typeNumber) throws ValidationException {
        AvpTypeNumber avp = new AvpTypeNumber(this.buffer, true, typeNumber.getCode());
        this.addAvp(avp);
        return avp;
    }

    public int getTypeNumber() throws ValidationException {
        // The cast assumes the child found under code 1204 is enumerated. A child of another type
        // stored there would raise ClassCastException.
        DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)this.getAvp(1204, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing TypeNumber AVP", 1204);
        } else {
            return avp.getInteger32();
        }
    }

    /**
     * Works in two steps: getTypeNumber throws if the child is absent, and then a present code
     * with no EnumOmna constant raises InvalidAvpValueException carrying code 1204 and the value.
     */
    public EnumOmna getEnumTypeNumber() throws ValidationException {
        int value = this.getTypeNumber();
        if (!EnumOmna.isValid(value)) {
            throw new InvalidAvpValueException(1204, value);
        } else {
            return EnumOmna.fromCode(value);
        }
    }

    public AvpAdditionalTypeInformation addAdditionalTypeInformation(String value) throws ValidationException {
        AvpAdditionalTypeInformation avp = new AvpAdditionalTypeInformation(this.buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public String getAdditionalTypeInformation() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)this.getAvp(1205, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing AdditionalTypeInformation AVP", 1205);
        } else {
            return avp.getUTF8String();
        }
    }

    /**
     * Content size is taken as a long so that the full unsigned 32-bit range, up to 4294967295,
     * can be passed.
     */
    public AvpContentSize addContentSize(long value) throws ValidationException {
        AvpContentSize avp = new AvpContentSize(this.buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public long getContentSize() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)this.getAvp(1206, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing ContentSize AVP", 1206);
        } else {
            return avp.getUnsigned32();
        }
    }

    public AvpAdditionalContentInformation addGroupedAdditionalContentInformation() throws ValidationException {
        AvpAdditionalContentInformation avp = new AvpAdditionalContentInformation(this.buffer, true);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Unlike the single-value getters, this collects every child with code 1207. An empty list
     * throws instead of returning an empty array, so callers cannot use it to test for absence.
     */
    public AvpAdditionalContentInformation[] getGroupedAdditionalContentInformations() throws ValidationException {
        List<DiameterAvp> list = this.getAvpList(1207, 10415L);
        if (list.isEmpty()) {
            throw new MissingAvpException("Missing AdditionalContentInformation AVP", 1207);
        } else {
            AvpAdditionalContentInformation[] avpArray = new AvpAdditionalContentInformation[list.size()];
            int i = 0;

            Object obj;
            // Copies the list into the array in list order, casting each element. The loop body
            // sits in the for update, so i advances once per element.
            for(Iterator iterator = list.iterator(); iterator.hasNext(); avpArray[i++] = (AvpAdditionalContentInformation)obj) {
                obj = iterator.next();
            }

            return avpArray;
        }
    }

    protected DiameterAvp parse(ByteBuffer buffer, int pos) {
        return new AvpMMContentType(buffer, pos);
    }

    /**
     * Base checks run first, then the rule set checks all children. Either step can throw and stop
     * validation.
     */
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

    protected boolean isGrouped() {
        return false;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
