/*
 * Builds and reads a grouped AVP (code 1266, vendor 10415) that holds a start and end time plus
 * four octet and unit counters. Each add method creates one child AVP in the parent's buffer and
 * attaches it with addAvp. Each get method finds the child by code and vendor, casts it to its
 * base coding type (Time or Unsigned64) and returns the plain Java value. A missing child raises
 * MissingAvpException rather than yielding null or zero. validate applies the inherited checks and
 * then a rule set shared across all instances.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorEnvelope;

import java.nio.ByteBuffer;

/**
 * <pre>
 * &lt;AVP Code=&quot;1266&quot; Vendor=&quot;10415&quot; Name=&quot;Envelope&quot; Desc=&quot;&quot; Must=&quot;M,V&quot; May=&quot;P&quot; MustNot=&quot;&quot;&gt;
 *   &lt;Data&gt;
 *     &lt;GroupedAvp&gt;
 *       &lt;Avp AvpCode=&quot;1269&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;EnvelopeStartTime&quot;
 *            VendorId=&quot;10415&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *       &lt;Avp AvpCode=&quot;1267&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;EnvelopeEndTime&quot;
 *            VendorId=&quot;10415&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *       &lt;Avp AvpCode=&quot;421&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;CCTotalOctets&quot;
 *            VendorId=&quot;0&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *       &lt;Avp AvpCode=&quot;412&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;CCInputOctets&quot;
 *            VendorId=&quot;0&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *       &lt;Avp AvpCode=&quot;414&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;CCOutputOctets&quot;
 *            VendorId=&quot;0&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *       &lt;Avp AvpCode=&quot;417&quot;
 *            Presence=&quot;M&quot;
 *            Max=&quot;&quot;
 *            Name=&quot;CCServiceSpecificUnits&quot;
 *            VendorId=&quot;0&quot;
 *            MspLen=&quot;&quot;
 *            Param=&quot;&quot;/&gt;
 *     &lt;/GroupedAvp&gt;
 *   &lt;/Data&gt;
 * &lt;/AVP&gt;
 * </pre>
 */
public class AvpEnvelope extends DiameterGroupedAvp {

    /**
     * These static identity constants are returned by getName, getCode and getVendorId.
     */
    public final static String name = "Envelope";
    public final static int code = 1266;
    public final static long vendorId = 10415;

    /**
     * One rule set is shared by all Envelope instances and used only in validate.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorEnvelope();

    /**
     * This constructor decodes an envelope already present at offset, and parse calls it.
     */
    public AvpEnvelope(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpEnvelope}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
     *
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpEnvelope(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        // Only the group header is encoded here, and the counters and times are added afterwards.
        super(buffer, code, mandatory, vendorId);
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
     * AVP EnvelopeStartTime
     */
    public AvpEnvelopeStartTime addEnvelopeStartTime(java.util.Date value) throws ValidationException {
        // The start time is added as a mandatory Time child in the same buffer.
        AvpEnvelopeStartTime avp = new AvpEnvelopeStartTime(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP EnvelopeStartTime
     */
    public java.util.Date getEnvelopeStartTime() throws ValidationException {
        // The lookup key comes from AvpEnvelopeStartTime's constants (1269, 10415), and the value
        // is read through the Time base type as a Date.
        DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(AvpEnvelopeStartTime.code, AvpEnvelopeStartTime.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing EnvelopeStartTime AVP", AvpEnvelopeStartTime.code);
        }
        return avp.getTime();
    }

    /**
     * AVP EnvelopeEndTime
     */
    public AvpEnvelopeEndTime addEnvelopeEndTime(java.util.Date value) throws ValidationException {
        // The end time is added as a mandatory Time child.
        AvpEnvelopeEndTime avp = new AvpEnvelopeEndTime(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP EnvelopeEndTime
     */
    public java.util.Date getEnvelopeEndTime() throws ValidationException {
        // This uses AvpEnvelopeEndTime's key (1267, 10415) and throws rather than returning null
        // when the child is absent.
        DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(AvpEnvelopeEndTime.code, AvpEnvelopeEndTime.vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing EnvelopeEndTime AVP", AvpEnvelopeEndTime.code);
        }
        return avp.getTime();
    }

    /**
     * AVP CCTotalOctets
     */
    public AvpCCTotalOctets addCCTotalOctets(long value) throws ValidationException {
        // The total-octets counter is a base-protocol AVP (vendor 0) whose Unsigned64 payload is
        // passed in as a Java long and always marked mandatory.
        AvpCCTotalOctets avp = new AvpCCTotalOctets(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP CCTotalOctets
     */
    public long getCCTotalOctets() throws ValidationException {
        // This looks up code 421 with vendor 0. An absent child throws instead of reporting a zero
        // count.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(421, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing CCTotalOctets AVP", 421);
        }
        return avp.getUnsigned64();
    }

    /**
     * AVP CCInputOctets
     */
    public AvpCCInputOctets addCCInputOctets(long value, boolean mandatory) throws ValidationException {
        // Unlike the other adders in this class, this one takes the M flag from the caller instead
        // of fixing it to true.
        AvpCCInputOctets avp = new AvpCCInputOctets(buffer, mandatory, value);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP CCInputOctets
     */
    public long getCCInputOctets() throws ValidationException {
        // This reads code 412 with vendor 0 as an Unsigned64 held in a long, and throws when the
        // child is absent.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(412, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing CCInputOctets AVP", 412);
        }
        return avp.getUnsigned64();
    }

    /**
     * AVP CCOutputOctets
     */
    public AvpCCOutputOctets addCCOutputOctets(long value) throws ValidationException {
        // The output-octets counter is added as a mandatory vendor-0 child.
        AvpCCOutputOctets avp = new AvpCCOutputOctets(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP CCOutputOctets
     */
    public long getCCOutputOctets() throws ValidationException {
        // This reads code 414 with vendor 0 and raises MissingAvpException when the child is
        // absent.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(414, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing CCOutputOctets AVP", 414);
        }
        return avp.getUnsigned64();
    }

    /**
     * AVP CCServiceSpecificUnits
     */
    public AvpCCServiceSpecificUnits addCCServiceSpecificUnits(long value) throws ValidationException {
        // The service-specific-units counter is added as a mandatory vendor-0 child.
        AvpCCServiceSpecificUnits avp = new AvpCCServiceSpecificUnits(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * AVP CCServiceSpecificUnits
     */
    public long getCCServiceSpecificUnits() throws ValidationException {
        // This reads code 417 with vendor 0, and an absent child throws rather than returning 0.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(417, 0L);
        if (avp == null) {
            throw new MissingAvpException("Missing CCServiceSpecificUnits AVP", 417);
        }
        return avp.getUnsigned64();
    }


    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpEnvelope(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // The inherited checks run first, so a failure there stops validation before the child
        // rules are applied.
        super.validate();
        validator.validate(getAvpList());
    }

    /**
     * M and V must be set, and P is optional.
     */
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

    /**
     * The Ro application ID serves as this AVP's key code.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
