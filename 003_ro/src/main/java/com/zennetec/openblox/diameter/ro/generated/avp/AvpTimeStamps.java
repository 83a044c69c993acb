/*
 * Groups up to four timing child AVPs under grouped AVP 833: request and response timestamps of
 * Time type (codes 834, 835) and their Unsigned32 fractions (codes 2301, 2302). Each add method
 * encodes a child into the shared buffer with the mandatory flag set and appends it through
 * addAvp. Each getter finds the child by code and this class's vendor ID and throws
 * MissingAvpException when it is absent. validate runs the base checks and then the static rule
 * set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorTimeStamps;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpTimeStamps extends DiameterGroupedAvp {

    public final static String name = "TimeStamps";
    public final static int code = 833;
    public static final long vendorId = 10415;

    /**
     * One rule set is shared by every AvpTimeStamps object; validate applies it to the current
     * child list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorTimeStamps();

    public AvpTimeStamps(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Starts an empty group with this class's code and vendor ID; children are added afterwards
     * through the add methods.
     */
    public AvpTimeStamps(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
    }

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

    public AvpSIPRequestTimestamp addSIPRequestTimestamp(Date value) throws ValidationException {
        // The child is created in the same buffer as this group and is always marked mandatory,
        // whatever flag this group was built with.
        AvpSIPRequestTimestamp avp = new AvpSIPRequestTimestamp(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public Date getSIPRequestTimestamp() throws ValidationException {
        // Looks up code 834 with this class's vendorId; a child under that key that is not a
        // DiameterTimeAvp fails the cast with ClassCastException.
        DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(834, vendorId);
        // An absent child raises an exception rather than returning null, so callers that treat
        // the field as optional must catch MissingAvpException.
        if (avp == null) {
            throw new MissingAvpException("Missing SIPRequestTimestamp AVP", 834);
        }
        return avp.getTime();
    }

    public AvpSIPResponseTimestamp addSIPResponseTimestamp(Date value) throws ValidationException {
        AvpSIPResponseTimestamp avp = new AvpSIPResponseTimestamp(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public Date getSIPResponseTimestamp() throws ValidationException {
        DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(835, vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing SIPResponseTimestamp AVP", 835);
        }
        return avp.getTime();
    }

    public AvpSIPRequestTimestampFraction addSIPRequestTimestampFraction(long value) throws ValidationException {
        // The fraction is passed as a long so that the whole unsigned 32-bit range fits in a
        // positive value.
        AvpSIPRequestTimestampFraction avp = new AvpSIPRequestTimestampFraction(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public long getSIPRequestTimestampFraction() throws ValidationException {
        // getUnsigned32 returns a long, so a stored value such as 4294967295 comes back positive
        // instead of wrapping to -1.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(2301, vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing SIPRequestTimestampFraction AVP", 2301);
        }
        return avp.getUnsigned32();
    }

    public AvpSIPResponseTimestampFraction addSIPResponseTimestampFraction(long value) throws ValidationException {
        AvpSIPResponseTimestampFraction avp = new AvpSIPResponseTimestampFraction(buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    public long getSIPResponseTimestampFraction() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(2302, vendorId);
        if (avp == null) {
            throw new MissingAvpException("Missing SIPResponseTimestampFraction AVP", 2302);
        }
        return avp.getUnsigned32();
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpTimeStamps(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // The base checks run first. If super.validate throws, the rule set never sees the child
        // list.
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
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

}
