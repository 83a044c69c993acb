package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * &lt;AVP Code=&quot;1200&quot; Vendor=&quot;10415&quot; Name=&quot;DomainName&quot; Desc=&quot;&quot; Must=&quot;M,V&quot; May=&quot;P&quot; MustNot=&quot;&quot;&gt;
 *   &lt;Data type=&quot;UTF8String&quot;&gt;&lt;/Data&gt;
 * &lt;/AVP&gt;
 */
public class AvpDomainName extends DiameterUTF8StringAvp {

    public final static String name = "DomainName";
    public final static int code = 1200;
    /**
     * The vendor id is not zero, so getVRule returns Must and the AVP header carries this vendor
     * id.
     */
    public final static long vendorId = 10415;

    /**
     * Parsing constructor: wraps the UTF8String AVP that starts at offset in buffer.
     */
    public AvpDomainName(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpDomainName}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
	 * @param val value of UTF8String type
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpDomainName(ByteBuffer buffer, boolean mandatory, String val) throws AbstractDiameterException {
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
        return new AvpDomainName(buffer, offset);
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
