package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.IPFilterValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

public abstract class DiameterQoSFilterRuleAvp extends DiameterOctetStringAvp {

    /**
     * QoS filter rules are carried as octet strings; only the reported format differs.
     */
    private static final AvpFormat format = AvpFormat.QoSFilterRule;


    protected DiameterQoSFilterRuleAvp() {
    }


    protected DiameterQoSFilterRuleAvp(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }


    /**
     * Creates and encodes a AVP of type QoSFilterRule into a byte buffer
     *
     * @param buffer    the byte buffer where to write the binary representation of the AVP
     * @param code      the AVP code
     * @param mandatory the value of the 'm' bit
     * @param vendorId  the AVP vendorId
     * @param value     the filter rule as a string
     *
     * @throws AbstractDiameterException
     */
    protected DiameterQoSFilterRuleAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, String value) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId);
        // Unlike the parent's String constructor, there is no null check here; the value goes
        // straight to encodeString.
        super.appendData(MessageHelper.encodeString(value));
    }

    public String getDiameterIPFilter() throws IPFilterValidationException {
        // Returns the decoded octet string unchanged; no filter syntax is parsed here.
        return getOctetString();
    }

    /*
        * @see com.zennetec.openblox.diameter.coding.DiameterAvp#getAvpFormat()
        */
    public AvpFormat getAvpFormat() {
        return format;
    }


}
