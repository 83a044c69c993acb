package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * &lt;AVP Code=&quot;294&quot; Vendor=&quot;0&quot; Name=&quot;ErrorReportingHost&quot; Desc=&quot;&quot; Must=&quot;&quot; May=&quot;P&quot; MustNot=&quot;M,V&quot;&gt;
 *   &lt;Data type=&quot;DiamIdent&quot;&gt;&lt;/Data&gt;
 * &lt;/AVP&gt;
 */
public class AvpErrorReportingHost extends DiameterIdentityAvp {

    public final static String name = "ErrorReportingHost";
    public final static int code = 294;
    /**
     * A vendor id of 0 goes with getVRule returning MustNot.
     */
    public final static long vendorId = 0;

    /**
     * Parsing constructor: wraps the DiamIdent AVP that starts at offset in buffer.
     */
    public AvpErrorReportingHost(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

	/**
	 * Constructor of {@code AvpErrorReportingHost}.
	 *
	 * @param buffer buffer of AVP
     * @param mandatory {@code true} if the AVP is mandatory
	 * @param val value of DiamIdent type
	 * @throws AbstractDiameterException if AVP is not valid
	 */
    public AvpErrorReportingHost(ByteBuffer buffer, boolean mandatory, String val) throws AbstractDiameterException {
        // The value is a Diameter identity string, encoded by the DiamIdent base class.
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
        return new AvpErrorReportingHost(buffer, offset);
    }

    @Override
    public FlagRule getMRule() {
        // The definition lists M and V under MustNot, so both flags must stay clear. Only P is
        // May.
        return FlagRule.MustNot;
    }

    @Override
    public FlagRule getVRule() {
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
