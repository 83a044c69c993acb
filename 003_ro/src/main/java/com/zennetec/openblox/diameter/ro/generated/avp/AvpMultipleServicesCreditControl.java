/*
 * Models a grouped Diameter AVP whose children mix nested grouped AVPs, unsigned 32-bit values,
 * enumerated values and one octet string. Building goes through add methods, which construct the
 * child in the inherited buffer with the mandatory flag set and append it through addAvp. Reading
 * goes through get methods that find children by code and vendor id through getAvp for single
 * values or getAvpList for repeated ones. Enumerated children offer a raw int getter and, for two
 * of them, an enum getter that rejects undefined codes. validate runs base checks and then a
 * static rule set over the child list, while the flag rules and key code tie the AVP to the Ro
 * application.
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
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumEnvelopeReporting;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReportingReason;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTariffChangeUsage;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorMultipleServicesCreditControl;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

/**
 * Grouped AVP with code 456 and vendor id 0. Each add method appends a new child built with the
 * must argument true and returns it. Each get method throws MissingAvpException, never returns null, when the child
 * is absent.
 */
public class AvpMultipleServicesCreditControl extends DiameterGroupedAvp {

    public static final String name = "MultipleServicesCreditControl";
    /**
     * getName, getCode and getVendorId return these static constants. The other AVP classes' code
     * and vendorId constants serve below as lookup keys for children.
     */
    public static final int code = 456;
    public static final long vendorId = 0;

    /**
     * One rule-set object is created when the class loads, and every instance shares it when
     * validate runs.
     */
    private final static AbstractRuleSet validator = new GroupedAvpValidatorMultipleServicesCreditControl();
    
    /**
     * Builds a fresh instance over data at the given offset through the decoding constructor
     * rather than the encoding one.
     */
    protected DiameterAvp parse(ByteBuffer data, int offset) {
        return new AvpMultipleServicesCreditControl(data, offset);
    }
    
    /**
     * Encoding constructor: passes this class's fixed code and vendor id to super, together with
     * the caller's mandatory flag.
     */
    public AvpMultipleServicesCreditControl(ByteBuffer data, boolean mandatory) throws AbstractDiameterException {
        super(data, code, mandatory, vendorId);
    }

    /**
     * Decoding constructor. Unlike the encoding one, it declares no AbstractDiameterException.
     */
    public AvpMultipleServicesCreditControl(ByteBuffer data, int offset) {
        super(data, offset);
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
     * The child is created in buffer and appended before it is returned, so the caller fills in its
     * contents afterwards.
     */
    public AvpGrantedServiceUnit addGroupedGrantedServiceUnit() throws ValidationException {
        AvpGrantedServiceUnit avp = new AvpGrantedServiceUnit(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Single-valued getters look up by the child's code and vendor id, then cast. An absent child
     * gives MissingAvpException carrying the missing code. A child with that code but another class gives
     * ClassCastException.
     */
    public AvpGrantedServiceUnit getGroupedGrantedServiceUnit() throws ValidationException {
        final AvpGrantedServiceUnit avp = (AvpGrantedServiceUnit)getAvp(AvpGrantedServiceUnit.code, AvpGrantedServiceUnit.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing GrantedServiceUnit AVP", AvpGrantedServiceUnit.code);
        }
        return avp;
    }    

    /**
     * Same pattern as the GrantedServiceUnit add: the child is appended before the caller fills
     * it. Calling twice appends two children, but getGroupedRequestedServiceUnit returns only the
     * one getAvp yields.
     */
    public AvpRequestedServiceUnit addGroupedRequestedServiceUnit() throws ValidationException {
        AvpRequestedServiceUnit avp = new AvpRequestedServiceUnit(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpRequestedServiceUnit getGroupedRequestedServiceUnit() throws ValidationException {
        final AvpRequestedServiceUnit avp = (AvpRequestedServiceUnit)getAvp(AvpRequestedServiceUnit.code, AvpRequestedServiceUnit.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing RequestedServiceUnit AVP", AvpRequestedServiceUnit.code);
        }
        return avp;
    }    

    /**
     * UsedServiceUnit may be added repeatedly, and each call appends another child;
     * getGroupedUsedServiceUnits returns them all.
     */
    public AvpUsedServiceUnit addGroupedUsedServiceUnit() throws ValidationException {
        final AvpUsedServiceUnit avp = new AvpUsedServiceUnit(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * List getters never return an empty array: no matching child means MissingAvpException is thrown. Array order
     * follows getAvpList.
     */
    public AvpUsedServiceUnit[] getGroupedUsedServiceUnits() throws ValidationException {
        // Collects every child matching UsedServiceUnit's code and vendor id. The empty check then
        // turns zero matches into MissingAvpException.
        final List<DiameterAvp> avpList = getAvpList(AvpUsedServiceUnit.code, AvpUsedServiceUnit.vendorId);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing UsedServiceUnit AVP", AvpUsedServiceUnit.code);
        }
        // The array is sized from the list and filled in iteration order with a separate counter;
        // for example, three matching children give an array of length 3 indexed 0 to 2. Each
        // element is cast, so a matching child of another class throws ClassCastException partway
        // through.
        final AvpUsedServiceUnit[] usedServiceUnits = new AvpUsedServiceUnit[avpList.size()];
        int index = 0;
        for (DiameterAvp avp : avpList) {
            usedServiceUnits[index] = (AvpUsedServiceUnit)avp;
            index++;
        }
        return usedServiceUnits;
    }    

    /**
     * value.getCode() is evaluated while the child is built, so a null value throws
     * NullPointerException before addAvp runs and nothing is appended.
     */
    public AvpTariffChangeUsage addTariffChangeUsage(final EnumTariffChangeUsage value) throws ValidationException {
        final AvpTariffChangeUsage avp = new AvpTariffChangeUsage(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Casts to the general DiameterEnumeratedAvp rather than AvpTariffChangeUsage and returns the
     * stored Integer32 unchecked. A code not defined in EnumTariffChangeUsage therefore comes back
     * as is.
     */
    public int getTariffChangeUsage() throws ValidationException {
        final DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(AvpTariffChangeUsage.code, AvpTariffChangeUsage.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing TariffChangeUsage AVP", AvpTariffChangeUsage.code);
        }
        return avp.getInteger32();
    }

    /**
     * isValid runs before fromCode so an unknown code surfaces as InvalidAvpValueException with the AVP code and the
     * value. For example, if 7 is not a defined code, this throws InvalidAvpValueException(AvpTariffChangeUsage.code, 7).
     */
    public EnumTariffChangeUsage getEnumTariffChangeUsage() throws ValidationException {
        // An absent child raises MissingAvpException here, before isValid is reached.
        int value = getTariffChangeUsage();
        if (!EnumTariffChangeUsage.isValid(value)) {
            throw new InvalidAvpValueException(AvpTariffChangeUsage.code, value);
        }
        return EnumTariffChangeUsage.fromCode(value);
    }    
    
    /**
     * The long carries the unsigned 32-bit value, and this method does no range check of its own
     * before handing it to AvpServiceIdentifier.
     */
    public AvpServiceIdentifier addServiceIdentifier(final long value) throws ValidationException {
        final AvpServiceIdentifier avp = new AvpServiceIdentifier(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Same list pattern as getGroupedUsedServiceUnits, but each child is cast to
     * DiameterUnsigned32Avp and unwrapped with getUnsigned32 into a long array. Callers get plain
     * values rather than AVP objects.
     */
    public long[] getServiceIdentifiers() throws ValidationException {
        final List<DiameterAvp> avpList = getAvpList(AvpServiceIdentifier.code, AvpServiceIdentifier.vendorId);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing ServiceIdentifier AVP", AvpServiceIdentifier.code);
        }
        final long[] serviceIdentifiers = new long[avpList.size()];
        int index = 0;
        for (DiameterAvp avp : avpList) {
            serviceIdentifiers[index] = ((DiameterUnsigned32Avp)avp).getUnsigned32();
            index++;
        }
        return serviceIdentifiers;
    }    
    
    public AvpRatingGroup addRatingGroup(final long value) throws ValidationException {
        final AvpRatingGroup avp = new AvpRatingGroup(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Single-valued: only the child getAvp finds is read, even if several RatingGroup children
     * were added. The value comes back as a long from getUnsigned32.
     */
    public long getRatingGroup() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpRatingGroup.code, AvpRatingGroup.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing RatingGroup AVP", AvpRatingGroup.code);
        }
        return avp.getUnsigned32();
    }    
    
    /**
     * Grouped child read back through a list getter, so every repeated add stays visible.
     */
    public AvpGSUPoolReference addGroupedGSUPoolReference() throws ValidationException {
        final AvpGSUPoolReference avp = new AvpGSUPoolReference(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpGSUPoolReference[] getGroupedGSUPoolReferences() throws ValidationException {
        final List<DiameterAvp> avpList = getAvpList(AvpGSUPoolReference.code, AvpGSUPoolReference.vendorId);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing GSUPoolReference AVP", AvpGSUPoolReference.code);
        }
        final AvpGSUPoolReference[] gsuPoolReferences = new AvpGSUPoolReference[avpList.size()];
        int index = 0;
        for (DiameterAvp avp : avpList) {
            gsuPoolReferences[index] = (AvpGSUPoolReference)avp;
            index++;
        }
        return gsuPoolReferences;
    }    
    
    /**
     * ValidityTime, ResultCode and the three thresholds below follow the RatingGroup pattern. add
     * wraps a long in an unsigned 32-bit child, and get reads one child back as a long or throws
     * MissingAvpException.
     */
    public AvpValidityTime addValidityTime(final long value) throws ValidationException {
        final AvpValidityTime avp = new AvpValidityTime(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getValidityTime() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpValidityTime.code, AvpValidityTime.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing ValidityTime AVP", AvpValidityTime.code);
        }
        return avp.getUnsigned32();
    }    
    
    public AvpResultCode addResultCode(final long value) throws ValidationException {
        final AvpResultCode avp = new AvpResultCode(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * The returned code is the raw stored number; nothing here checks it against known result
     * codes.
     */
    public long getResultCode() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpResultCode.code, AvpResultCode.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing ResultCode AVP", AvpResultCode.code);
        }
        return avp.getUnsigned32();
    }    
    
    public AvpFinalUnitIndication addGroupedFinalUnitIndication() throws ValidationException {
        final AvpFinalUnitIndication avp = new AvpFinalUnitIndication(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpFinalUnitIndication getGroupedFinalUnitIndication() throws ValidationException {
        final AvpFinalUnitIndication avp = (AvpFinalUnitIndication)getAvp(AvpFinalUnitIndication.code, AvpFinalUnitIndication.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing FinalUnitIndication AVP", AvpFinalUnitIndication.code);
        }
        return avp;
    }    

    public AvpTimeQuotaThreshold addTimeQuotaThreshold(final long value) throws ValidationException {
        final AvpTimeQuotaThreshold avp = new AvpTimeQuotaThreshold(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getTimeQuotaThreshold() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpTimeQuotaThreshold.code, AvpTimeQuotaThreshold.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing TimeQuotaThreshold AVP", AvpTimeQuotaThreshold.code);
        }
        return avp.getUnsigned32();
    }    

    public AvpVolumeQuotaThreshold addVolumeQuotaThreshold(final long value) throws ValidationException {
        final AvpVolumeQuotaThreshold avp = new AvpVolumeQuotaThreshold(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getVolumeQuotaThreshold() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpVolumeQuotaThreshold.code, AvpVolumeQuotaThreshold.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing VolumeQuotaThreshold AVP", AvpVolumeQuotaThreshold.code);
        }
        return avp.getUnsigned32();
    }    

    public AvpUnitQuotaThreshold addUnitQuotaThreshold(final long value) throws ValidationException {
        final AvpUnitQuotaThreshold avp = new AvpUnitQuotaThreshold(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getUnitQuotaThreshold() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpUnitQuotaThreshold.code, AvpUnitQuotaThreshold.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing UnitQuotaThreshold AVP", AvpUnitQuotaThreshold.code);
        }
        return avp.getUnsigned32();
    }    
    
    /**
     * QuotaHoldingTime and QuotaConsumptionTime use the same unsigned add/get pair as RatingGroup.
     */
    public AvpQuotaHoldingTime addQuotaHoldingTime(final long value) throws ValidationException {
        final AvpQuotaHoldingTime avp = new AvpQuotaHoldingTime(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getQuotaHoldingTime() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpQuotaHoldingTime.code, AvpQuotaHoldingTime.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing QuotaHoldingTime AVP", AvpQuotaHoldingTime.code);
        }
        return avp.getUnsigned32();
    }    
        
    public AvpQuotaConsumptionTime addQuotaConsumptionTime(final long value) throws ValidationException {
        final AvpQuotaConsumptionTime avp = new AvpQuotaConsumptionTime(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    public long getQuotaConsumptionTime() throws ValidationException {
        final DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpQuotaConsumptionTime.code, AvpQuotaConsumptionTime.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing QuotaConsumptionTime AVP", AvpQuotaConsumptionTime.code);
        }
        return avp.getUnsigned32();
    }    
        
    /**
     * Takes the enum, so only codes the enum defines are written. A null value fails with
     * NullPointerException before anything is appended.
     */
    public AvpReportingReason addReportingReason(final EnumReportingReason value) throws ValidationException {
        final AvpReportingReason avp = new AvpReportingReason(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }

    /**
     * Unlike TariffChangeUsage and EnvelopeReporting, there is no enum getter here, and the array
     * holds raw Integer32 values. Codes undefined in EnumReportingReason pass through unchecked;
     * for example, children holding 2 and 99 give {2, 99}.
     */
    public int[] getReportingReasons() throws ValidationException {
        final List<DiameterAvp> avpList = getAvpList(AvpReportingReason.code, AvpReportingReason.vendorId);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing ReportingReason AVP", AvpReportingReason.code);
        }
        final int[] reportingReasons = new int[avpList.size()];
        int index = 0;
        for (DiameterAvp avp : avpList) {
            reportingReasons[index] = ((DiameterEnumeratedAvp)avp).getInteger32();
            index++;
        }
        return reportingReasons;
    }    
        
    /**
     * Trigger, PSFurnishChargingInformation, TimeQuotaMechanism and QoSInformation are single
     * grouped children. add appends a new one each call, and get returns the one getAvp yields.
     */
    public AvpTrigger addGroupedTrigger() throws ValidationException {
        final AvpTrigger avp = new AvpTrigger(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpTrigger getGroupedTrigger() throws ValidationException {
        final AvpTrigger avp = (AvpTrigger)getAvp(AvpTrigger.code, AvpTrigger.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing Trigger AVP", AvpTrigger.code);
        }
        return avp;
    }    
        
    public AvpPSFurnishChargingInformation addGroupedPSFurnishChargingInformation() throws ValidationException {
        final AvpPSFurnishChargingInformation avp = new AvpPSFurnishChargingInformation(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpPSFurnishChargingInformation getGroupedPSFurnishChargingInformation() throws ValidationException {
        final AvpPSFurnishChargingInformation avp = (AvpPSFurnishChargingInformation)getAvp(AvpPSFurnishChargingInformation.code, AvpPSFurnishChargingInformation.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing PSFurnishChargingInformation AVP", AvpPSFurnishChargingInformation.code);
        }
        return avp;
    }    
        
    /**
     * The String and byte[] overloads build the same RefundInformation child; each passes the
     * value to the AVP constructor unchanged.
     */
    public AvpRefundInformation addRefundInformation(final String value) throws ValidationException {
        final AvpRefundInformation avp = new AvpRefundInformation(buffer, true, value);
        addAvp(avp);
        return avp;
    }    

    public AvpRefundInformation addRefundInformation(final byte[] value) throws ValidationException {
        final AvpRefundInformation avp = new AvpRefundInformation(buffer, true, value);
        addAvp(avp);
        return avp;
    }    
    
    /**
     * getRefundInformation and getRawRefundInformation read the same child, one through
     * getOctetString and the other through getRaw. Both throw MissingAvpException when the child
     * is absent.
     */
    public String getRefundInformation() throws ValidationException {
        final DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp(AvpRefundInformation.code, AvpRefundInformation.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing RefundInformation AVP", AvpRefundInformation.code);
        }
        return avp.getOctetString();
    }

    public byte[] getRawRefundInformation() throws ValidationException {
        final DiameterOctetStringAvp avp = (DiameterOctetStringAvp)getAvp(AvpRefundInformation.code, AvpRefundInformation.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing RefundInformation AVP", AvpRefundInformation.code);
        }
        return avp.getRaw();
    }    
    
    public AvpAFCorrelationInformation addGroupedAFCorrelationInformation() throws ValidationException {
        final AvpAFCorrelationInformation avp = new AvpAFCorrelationInformation(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * List getter: every AFCorrelationInformation child is returned, cast one by one in the order
     * getAvpList gives.
     */
    public AvpAFCorrelationInformation[] getGroupedAFCorrelationInformations() throws ValidationException {
        final List<DiameterAvp> avpList = getAvpList(AvpAFCorrelationInformation.code, AvpAFCorrelationInformation.vendorId);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing AFCorrelationInformation AVP", AvpAFCorrelationInformation.code);
        }
        final AvpAFCorrelationInformation[] afCorrelationInformations = new AvpAFCorrelationInformation[avpList.size()];
        int index = 0;
        for (DiameterAvp avp : avpList) {
            afCorrelationInformations[index] = (AvpAFCorrelationInformation)avp;
            index++;
        }
        return afCorrelationInformations;
    }    

    public AvpEnvelope addGroupedEnvelope() throws ValidationException {
        final AvpEnvelope avp = new AvpEnvelope(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * Envelope is multi-valued like AFCorrelationInformation, and a child of another class with
     * this code throws ClassCastException during the copy.
     */
    public AvpEnvelope[] getGroupedEnvelopes() throws ValidationException {
        final List<DiameterAvp> avpList = getAvpList(AvpEnvelope.code, AvpEnvelope.vendorId);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing Envelope AVP", AvpEnvelope.code);
        }
        final AvpEnvelope[] envelopes = new AvpEnvelope[avpList.size()];
        int index = 0;
        for (DiameterAvp avp : avpList) {
            envelopes[index] = (AvpEnvelope)avp;
            index++;
        }
        return envelopes;
    }    

    public AvpEnvelopeReporting addEnvelopeReporting(final EnumEnvelopeReporting value) throws ValidationException {
        final AvpEnvelopeReporting avp = new AvpEnvelopeReporting(buffer, true, value.getCode());
        addAvp(avp);
        return avp;
    }    

    /**
     * Same raw/enum pair as TariffChangeUsage: this returns any integer, getEnumEnvelopeReporting
     * throws InvalidAvpValueException for undefined codes.
     */
    public int getEnvelopeReporting() throws ValidationException {
        final DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp)getAvp(AvpEnvelopeReporting.code, AvpEnvelopeReporting.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing EnvelopeReporting AVP", AvpEnvelopeReporting.code);
        }
        return avp.getInteger32();
    }

    /**
     * Calls getEnvelopeReporting first, so an absent child gives MissingAvpException before the
     * validity check. A present but undefined code gives InvalidAvpValueException carrying
     * EnvelopeReporting's code and the value.
     */
    public EnumEnvelopeReporting getEnumEnvelopeReporting() throws ValidationException {
        int value = getEnvelopeReporting();
        if (!EnumEnvelopeReporting.isValid(value)) {
            throw new InvalidAvpValueException(AvpEnvelopeReporting.code, value);
        }
        return EnumEnvelopeReporting.fromCode(value);
    }    

    public AvpTimeQuotaMechanism addGroupedTimeQuotaMechanism() throws ValidationException {
        final AvpTimeQuotaMechanism avp = new AvpTimeQuotaMechanism(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpTimeQuotaMechanism getGroupedTimeQuotaMechanism() throws ValidationException {
        final AvpTimeQuotaMechanism avp = (AvpTimeQuotaMechanism)getAvp(AvpTimeQuotaMechanism.code, AvpTimeQuotaMechanism.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing TimeQuotaMechanism AVP", AvpTimeQuotaMechanism.code);
        }
        return avp;
    }    

    public AvpServiceSpecificInfo addGroupedServiceSpecificInfo() throws ValidationException {
        final AvpServiceSpecificInfo avp = new AvpServiceSpecificInfo(buffer, true);
        addAvp(avp);
        return avp;
    }

    /**
     * ServiceSpecificInfo is multi-valued and is read back as an array, like Envelope and
     * AFCorrelationInformation.
     */
    public AvpServiceSpecificInfo[] getGroupedServiceSpecificInfos() throws ValidationException {
        final List<DiameterAvp> avpList = getAvpList(AvpServiceSpecificInfo.code, AvpServiceSpecificInfo.vendorId);
        if (avpList.isEmpty()) {
            throw new MissingAvpException("Missing ServiceSpecificInfo AVP", AvpServiceSpecificInfo.code);
        }
        final AvpServiceSpecificInfo[] serviceSpecificInfos = new AvpServiceSpecificInfo[avpList.size()];
        int index = 0;
        for (DiameterAvp avp : avpList) {
            serviceSpecificInfos[index] = (AvpServiceSpecificInfo)avp;
            index++;
        }
        return serviceSpecificInfos;
    }    
    
    public AvpQoSInformation addGroupedQoSInformation() throws ValidationException {
        final AvpQoSInformation avp = new AvpQoSInformation(buffer, true);
        addAvp(avp);
        return avp;
    }

    public AvpQoSInformation getGroupedQoSInformation() throws ValidationException {
        final AvpQoSInformation avp = (AvpQoSInformation)getAvp(AvpQoSInformation.code, AvpQoSInformation.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing QoSInformation AVP", AvpQoSInformation.code);
        }
        return avp;
    }    
    
    /**
     * Base checks run first, then the shared validator sees the child list. Any failure is thrown
     * as AbstractDiameterException.
     */
    protected void validate() throws AbstractDiameterException {
        super.validate();
        validator.validate(getAvpList());
    }

    /**
     * The M flag must be set, the V flag must not be, and the P flag may be either.
     */
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.MustNot;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

    /**
     * Reports true, matching the DiameterGroupedAvp base and the child add/get methods above.
     */
    protected boolean isGrouped() {
        return true;
    }

    /**
     * The key code is the Ro application id taken from Standard.Ro, the same for every instance.
     */
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
