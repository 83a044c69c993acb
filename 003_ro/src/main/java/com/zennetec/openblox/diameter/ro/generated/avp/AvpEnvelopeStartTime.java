package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * &lt;AVP Code=&quot;1269&quot; Vendor=&quot;10415&quot; Name=&quot;EnvelopeStartTime&quot; Desc=&quot;&quot; Must=&quot;M,V&quot; May=&quot;P&quot; MustNot=&quot;&quot;&gt;
 *   &lt;Data type=&quot;Time&quot;&gt;&lt;/Data&gt;
 * &lt;/AVP&gt;
 */
public class AvpEnvelopeStartTime extends DiameterTimeAvp {

    public final static String name = "EnvelopeStartTime";
    public final static int code = 1269;
    /**
     * The vendor id is not zero, so V is Must and the header carries the vendor id.
     */
    public final static long vendorId = 10415;

    /**
     * Parsing constructor: wraps the Time AVP that starts at offset in buffer.
     */
    public AvpEnvelopeStartTime(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpEnvelopeStartTime}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
	 * @param val value of Time type
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpEnvelopeStartTime(ByteBuffer buffer, boolean mandatory, java.util.Date val) throws AbstractDiameterException {
        // The Date is passed as given to the Time base class, which handles the encoding.
        super(buffer, code, mandatory, vendorId, val);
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

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Builds a new instance of this class over the given buffer and offset.
        return new AvpEnvelopeStartTime(buffer, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
        // M and V are both Must and P is May, matching the definition above.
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
