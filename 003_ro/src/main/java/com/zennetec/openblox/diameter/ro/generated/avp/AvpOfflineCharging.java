/*
 * Models a grouped AVP named OfflineCharging with typed accessors for its children: a quota
 * consumption time, a time quota mechanism, an envelope reporting value and a list of
 * multiple-services credit control groups. Each add method builds the child on the shared buffer
 * with M set to true and attaches it through addAvp. Each getter searches the child list by code
 * and vendor ID and throws MissingAvpException when nothing matches. The enumerated child has a
 * raw-integer getter and a second getter that maps it through EnumEnvelopeReporting. validate runs
 * the superclass checks and then the static rule set over all children.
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
import com.zennetec.openblox.diameter.ro.generated.enums.EnumEnvelopeReporting;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorOfflineCharging;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Grouped : OfflineCharging
 */
public class AvpOfflineCharging extends DiameterGroupedAvp {

    public static final String name = "OfflineCharging";
    public static final int code = 1278;
    public static final long vendorId = 10415;

    /**
     * Static, so one rule-set object checks the children of every OfflineCharging instance.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorOfflineCharging();

    /**
     * Wraps an AVP already present in avpBuffer at absoluteOffset; parse uses it.
     */
    public AvpOfflineCharging(ByteBuffer avpBuffer, int absoluteOffset) {
        super(avpBuffer, absoluteOffset);
    }

    /**
     * Starts a new group from this class's code and vendor ID; only M comes from the caller.
     */
    public AvpOfflineCharging(ByteBuffer buffer, boolean M) throws AbstractDiameterException {
        super(buffer, code, M, vendorId);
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
     * @return added AvpQuotaConsumptionTime
     */
    public AvpQuotaConsumptionTime addQuotaConsumptionTime(long avpValue) throws ValidationException {
        // The child's M flag is always true, independent of the caller's choice for this group.
        AvpQuotaConsumptionTime avp = new AvpQuotaConsumptionTime(buffer, true, avpValue);
        addAvp(avp);
        return avp;
    }

    /**
     * @return AvpQuotaConsumptionTime value.
     * @throws MissingAvpException     if not found.
     */
    public long getQuotaConsumptionTime() throws ValidationException {
        // A null result means the child is absent and becomes an exception rather than a default
        // such as 0.
        DiameterUnsigned32Avp result = (DiameterUnsigned32Avp)
                getAvp(881,
                       10415L);
        if (result == null) {
            throw new MissingAvpException("Missing QuotaConsumptionTime AVP", 881);
        }

        return result.getUnsigned32();
    }

    /**
     * @return added AvpTimeQuotaMechanism
     */
    public AvpTimeQuotaMechanism addGroupedTimeQuotaMechanism() throws ValidationException {
        // The child is returned so the caller can add the mechanism's own children to it.
        AvpTimeQuotaMechanism avp = new AvpTimeQuotaMechanism(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Grouped AvpTimeQuotaMechanism getter.
     *
     * @throws MissingAvpException     if not found.
     */
    public AvpTimeQuotaMechanism getGroupedTimeQuotaMechanism() throws ValidationException {
        AvpTimeQuotaMechanism result = (AvpTimeQuotaMechanism)
                getAvp(1270,
                       10415L);
        if (result == null) {
            throw new MissingAvpException("Missing TimeQuotaMechanism AVP", 1270);
        }

        return result;
    }

    /**
     * Enumerated value EnvelopeReporting getter.
     *
     * @return enumerated value int code
     * @throws MissingAvpException     if not found.
     */
    public int getEnvelopeReporting() throws ValidationException {
        // Returns the raw integer without checking it against EnumEnvelopeReporting, so
        // unrecognised codes pass through to the caller.
        DiameterEnumeratedAvp result = (DiameterEnumeratedAvp)
                getAvp(1268,
                       10415L);
        if (result == null) {
            throw new MissingAvpException("Missing EnvelopeReporting AVP", 1268);
        }

        return result.getInteger32();
    }

    /**
     * @return EnumEnvelopeReporting
     * @throws InvalidAvpValueException     if the value is not a known enumeration code.
     */
    public EnumEnvelopeReporting getEnumEnvelopeReporting() throws ValidationException {
        // A missing child throws MissingAvpException here, before the validity check. A present
        // but unrecognised code throws InvalidAvpValueException carrying code 1268 and that value.
        int resultCode = getEnvelopeReporting();
        if (!EnumEnvelopeReporting.isValid(resultCode)) {
            throw new InvalidAvpValueException(
                    1268,
                    resultCode);
        }

        return EnumEnvelopeReporting.fromCode(resultCode);
    }

    /**
     * @return added AvpEnvelopeReporting
     */
    public AvpEnvelopeReporting addEnvelopeReporting(EnumEnvelopeReporting reporting)
            throws ValidationException {
        // Stores the constant's numeric code; a null reporting argument throws
        // NullPointerException before any child is created or added.
        AvpEnvelopeReporting avp = new AvpEnvelopeReporting(buffer, true, reporting.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * @return added AvpMultipleServicesCreditControl
     */
    public AvpMultipleServicesCreditControl addGroupedMultipleServicesCreditControl()
            throws ValidationException {
        // Can be called repeatedly; each call appends another credit control group.
        AvpMultipleServicesCreditControl avp = new AvpMultipleServicesCreditControl(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Grouped AvpMultipleServicesCreditControl getter.
     *
     * @throws MissingAvpException     if not found.
     */
    public AvpMultipleServicesCreditControl[] getGroupedMultipleServicesCreditControls()
            throws ValidationException {
        // Searched under vendor ID 0, unlike the other children here, which use this class's
        // vendor ID.
        List<DiameterAvp> resultList = getAvpList(
                456,
                0L);
        // Throwing on an empty list means callers never receive an empty array.
        if (resultList.isEmpty()) {
            throw new MissingAvpException("Missing MultipleServicesCreditControl AVP",
                                     456);
        }

        // The array length equals the number of matches: two credit control groups give an array
        // of length 2, in list order.
        AvpMultipleServicesCreditControl[] result =
                new AvpMultipleServicesCreditControl[resultList.size()];
        int i = 0;
        for (final DiameterAvp resultElement : resultList) {
            // The cast assumes every child stored under code 456 is an
            // AvpMultipleServicesCreditControl.
            result[i] = (AvpMultipleServicesCreditControl) resultElement;
            i++;
        }

        return result;
    }

    @Override
    protected DiameterAvp parse(ByteBuffer avpBuffer, int absoluteOffset) {
        return new AvpOfflineCharging(avpBuffer, absoluteOffset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // If the superclass check throws, the child rule set never runs.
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
