/*
 * Models grouped AVP 284 with vendor 0 inside the Ro application. The add methods create child
 * AVPs in this group's buffer with the M flag set and append them. The get methods look up the
 * first child by code and vendor, throwing MissingAvpException when it is absent. validate runs
 * the base checks and then a shared rule set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorProxyInfo;

import java.nio.ByteBuffer;

/**
 * Grouped AVP 284 with vendor id 0. It holds the ProxyHost (280) and ProxyState (33) children,
 * both with vendor id 0.
 */
public class AvpProxyInfo extends DiameterGroupedAvp {
    public static final String name = "ProxyInfo";
    public static final int code = 284;
    public static final long vendorId = 0L;

    /**
     * Created once for the class and shared by every instance through validate.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorProxyInfo();

    public AvpProxyInfo(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Creates an empty group for encoding; children are appended afterwards with addProxyHost and
     * addProxyState.
     */
    public AvpProxyInfo(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
        super(buffer, code, isMandatory, vendorId);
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

    public AvpProxyHost addProxyHost(String value) throws ValidationException {
        // The child is built over this group's buffer with M set to true and then appended, and it
        // is returned so the caller keeps a handle on it.
        AvpProxyHost avp = new AvpProxyHost(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the first ProxyHost child; a missing child throws MissingAvpException with code 280.
     */
    public String getProxyHost() throws ValidationException {
        // getAvp finds the child by code and vendor id; the cast requires the child stored at 280
        // with vendor 0 to be an identity AVP, or a ClassCastException follows.
        DiameterIdentityAvp avp = (DiameterIdentityAvp) getAvp(280, 0L);
        if (avp == null) throw new MissingAvpException("Missing ProxyHost AVP", 280);
        return avp.getOctetString();
    }

    public AvpProxyState addProxyState(String value) throws ValidationException {
        AvpProxyState avp = new AvpProxyState(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Byte-array form for state that is not text; getRawProxyState reads these bytes back.
     */
    public AvpProxyState addProxyState(byte[] value) throws ValidationException {
        AvpProxyState avp = new AvpProxyState(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the first ProxyState child as a string; a missing child throws MissingAvpException
     * with code 33.
     */
    public String getProxyState() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(33, 0L);
        if (avp == null) throw new MissingAvpException("Missing ProxyState AVP", 33);
        return avp.getOctetString();
    }

    /**
     * Returns the stored bytes of the first ProxyState child, as added through
     * addProxyState(byte[]).
     */
    public byte[] getRawProxyState() throws ValidationException {
        DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(33, 0L);
        if (avp == null) throw new MissingAvpException("Missing ProxyState AVP", 33);
        // Unlike getProxyState, this returns the child's bytes through getRaw, with no string
        // conversion.
        return avp.getRaw();
    }


    // Creates an instance of this AVP decoded from the buffer at the given offset.
    @Override
    protected DiameterAvp parse(ByteBuffer buf, int offset) {
        return new AvpProxyInfo(buf, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // Base validation runs first, and the children are checked against the ProxyInfo rules
        // only if it returns normally.
        super.validate();
        validator.validate(getAvpList());
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    /**
     * V is MustNot to match vendor id 0, and P is MustNot here, where the Ro AVPs around it use
     * May.
     */
    public FlagRule getVRule() {
        return FlagRule.MustNot;
    }

    public FlagRule getPRule() {
        return FlagRule.MustNot;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        // Returns the Ro application id, so this base-protocol AVP is still keyed under Ro.
        return Standard.Ro.getApplicationId();
    }
}
