/*
 * Models the grouped TerminalInformation AVP, which collects IMEI, 3GPP2MEID and SoftwareVersion
 * children. Each add method builds a child on this AVP's buffer, always flagged mandatory, and
 * appends it. Each getter looks the child up by a hard-coded code with vendor 0 and throws
 * MissingAvpException when it is absent. validate applies the inherited grouped checks and then
 * the shared rule set to the children.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorTerminalInformation;

import java.nio.ByteBuffer;

public class AvpTerminalInformation extends DiameterGroupedAvp {
    public static final String name = "TerminalInformation";
    public static final int code = 1401;
    public static final long vendorId = 0;

    /**
     * A single static rule set serves every instance; validate passes it the child list each time.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorTerminalInformation();

    
    /**
     * Rebuilds an instance over an encoded AVP at offset; parse relies on this constructor.
     */
    public AvpTerminalInformation(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    public AvpTerminalInformation(ByteBuffer buf, boolean mandatory) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Appends an IMEI child holding the string value; the returned child can still be inspected by
     * the caller.
     */
    public AvpIMEI addIMEI(String value) throws ValidationException {
        AvpIMEI avpValue =  new AvpIMEI(buffer, true, value);
        addAvp(avpValue);
        return avpValue;
    }

    
    /**
     * Finds code 1402, vendor 0, and returns its UTF-8 text; a child of another type under that
     * code fails the cast.
     */
    public String getIMEI() throws ValidationException {
        DiameterUTF8StringAvp avp =  (DiameterUTF8StringAvp) getAvp(1402, 0L);
        if (avp == null) {
            throw new MissingAvpException(
                    "Missing IMEI AVP", 1402);
        }
        return avp.getUTF8String();
    }

    
    /**
     * Two overloads build the 3GPP2MEID child: this one takes a String, and the next takes raw
     * bytes.
     */
    public Avp3GPP2MEID add3GPP2MEID(String value) throws ValidationException {
        Avp3GPP2MEID avpValue =  new Avp3GPP2MEID(buffer, true, value);
        addAvp(avpValue);
        return avpValue;
    }

    /**
     * Byte-array form for values that are not meant to go through a String.
     */
    public Avp3GPP2MEID add3GPP2MEID(byte[] rawValue) throws ValidationException {
        Avp3GPP2MEID avpValue =  new Avp3GPP2MEID(buffer, true, rawValue);
        addAvp(avpValue);
        return avpValue;
    }

    
    /**
     * Returns the 3GPP2MEID content as a string via getOctetString; getRaw3GPP2MEID returns the
     * same child's bytes.
     */
    public String get3GPP2MEID() throws ValidationException {
        DiameterOctetStringAvp avp =  (DiameterOctetStringAvp) getAvp(1471, 0L);
        if (avp == null) {
            throw new MissingAvpException(
                    "Missing 3GPP2MEID AVP", 1471);
        }
        return avp.getOctetString();
    }

    /**
     * Same lookup on code 1471 as get3GPP2MEID, but returns the raw byte content.
     */
    public byte[] getRaw3GPP2MEID() throws ValidationException {
        DiameterOctetStringAvp avp =  (DiameterOctetStringAvp) getAvp(1471, 0L);
        if (avp == null) {
            throw new MissingAvpException(
                    "Missing 3GPP2MEID AVP", 1471);
        }
        return avp.getRaw();
    }

    
    /**
     * Appends a SoftwareVersion child holding the given string, always flagged mandatory.
     */
    public AvpSoftwareVersion addSoftwareVersion(String value) throws ValidationException {
        AvpSoftwareVersion avpValue =  new AvpSoftwareVersion(buffer, true, value);
        addAvp(avpValue);
        return avpValue;
    }

    
    /**
     * Finds code 1403, vendor 0, and returns its UTF-8 text or raises MissingAvpException carrying
     * 1403.
     */
    public String getSoftwareVersion() throws ValidationException {
        DiameterUTF8StringAvp avp =  (DiameterUTF8StringAvp) getAvp(1403, 0L);
        if (avp == null) {
            throw new MissingAvpException(
                    "Missing SoftwareVersion AVP", 1403);
        }
        return avp.getUTF8String();
    }

    
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTerminalInformation(b, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // The generic grouped checks run before the rule set; an exception from either stops
        // validation there.
        super.validate();
        validator.validate(getAvpList());
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
        }
    @Override
    public FlagRule getVRule() {
        // V is MustNot, matching vendorId 0.
        return FlagRule.MustNot;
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
