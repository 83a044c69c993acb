package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.utils.IPFilter;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIPFilterRuleAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * This AVP holds the IP packet filters of applications that are not allowed to pass through the access network.
 */
public class AvpRestrictionFilterRule extends DiameterIPFilterRuleAvp {

    /**
     * Unique name of AvpRestrictionFilterRule.
     */
    public static final String name = "RestrictionFilterRule";

    /**
     * Unique code of AvpRestrictionFilterRule.
     */
    public static final int code = 438;

    /**
     * Vendor id of this AVP (none).
     */
    public static final long vendorId = 0L;

    /**
     * Constructs an instance of AvpRestrictionFilterRule. <br>
     *
     * @param buffer     raw value of this AVP
     * @param offset offset of the AVP in the buffer
     */
    public AvpRestrictionFilterRule(ByteBuffer buffer, int offset) {
        // Wraps a received value; the originator flag selects between an own buffer and the
        // peer's.
        super(buffer, offset);
    }

    /**
     * Constructs an instance of AvpRestrictionFilterRule to be sent with the message. <br>
     */
    public AvpRestrictionFilterRule(ByteBuffer buffer, boolean mandatory, IPFilter value) throws AbstractDiameterException {
        // Takes the rule as an IPFilter object, not as a string, and encodes it under code 438
        // with vendor id 0.
        super(buffer, code, mandatory, vendorId, value);
    }

    /**
     * Gets the name of this AVP.
     *
     * @return the name of this AVP
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Gets the code of this AVP.
     *
     * @return the code of this AVP
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * Gets the vendor-id of this AVP.
     *
     * @return the vendor-id of this AVP
     */
    @Override
    public long getVendorId() {
        return vendorId;
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Returning this class keeps the name, code and flag rules of this file for instances made
        // through the base.
        return new AvpRestrictionFilterRule(buffer, offset);
    }

    /**
     * Gets the M-rule of this AVP.
     *
     * @return the M-rule of this AVP
     */
    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * Gets the V-rule of this AVP.
     *
     * @return the V-rule of this AVP
     */
    @Override
    public FlagRule getVRule() {
        // MustNot matches vendor id 0; the 3GPP AVPs with vendor id 10415 use Must.
        return FlagRule.MustNot;
    }

    /**
     * Gets the P-rule of this AVP.
     *
     * @return the P-rule of this AVP
     */
    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    /**
     * Gets whether or not this AVP restricted.
     *
     * @return true if this AVP is restricted, false otherwise
     */
    @Override
    protected boolean isGrouped() {
        return true;
    }

    /**
     * Gets the application-id this AVP defined for.
     *
     * @return the application-id this AVP defined for
     */
    @Override
    protected long getKeyCode() {
        // Ties this AVP to the Ro application id.
        return Standard.Ro.getApplicationId();

    }
}
