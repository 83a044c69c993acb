package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * &lt;AVP Code=&quot;281&quot; Vendor=&quot;0&quot; Name=&quot;ErrorMessage&quot; Desc=&quot;&quot; Must=&quot;&quot; May=&quot;P&quot; MustNot=&quot;&quot;&gt;
 *   &lt;Data type=&quot;UTF8String&quot;&gt;&lt;/Data&gt;
 * &lt;/AVP&gt;
 */
public class AvpErrorMessage extends DiameterUTF8StringAvp {

    public final static String name = "ErrorMessage";
    public final static int code = 281;
    /**
     * A vendor id of 0 means the AVP has no vendor field.
     */
    public final static long vendorId = 0;

    /**
     * Parsing constructor: wraps the UTF8String AVP that starts at offset in buffer.
     */
    public AvpErrorMessage(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpErrorMessage}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
	 * @param val value of UTF8String type
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpErrorMessage(ByteBuffer buffer, boolean mandatory, String val) throws AbstractDiameterException {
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
        return new AvpErrorMessage(buffer, offset);
    }

    @Override
    public FlagRule getMRule() {
        // The definition lists neither Must nor MustNot, so M and V are both May and either flag
        // setting is allowed.
        return FlagRule.May;
    }

    @Override
    public FlagRule getVRule() {
        return FlagRule.May;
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
