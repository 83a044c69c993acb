/*
 * Describes AddressDomain, a grouped AVP with code 898 under vendor 10415 that holds a DomainName
 * child and a 3GPPIMSIMCCMNC child. The add methods encode each child on the group's own buffer
 * and attach it. The get methods find a child by code and vendor and return its string. validate
 * runs the base checks first and then a static rule set over the list of children.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorAddressDomain;

import java.nio.ByteBuffer;

public class AvpAddressDomain extends DiameterGroupedAvp {

    public AvpAddressDomain(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpAddressDomain(ByteBuffer buffer, boolean mbit) throws AbstractDiameterException {
        // Only the header is written here; children are appended later through the add methods.
        super(buffer, code, mbit, vendorId);
    }

    public static final String name = "AddressDomain";

    public String getName() {
        return name;
    }

    public static final int code = 898;

    public int getCode() {
        return code;
    }

    public static final long vendorId = 10415;

    public long getVendorId() {
        return vendorId;
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

    protected boolean isGrouped() {
        return false;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    /**
     * The child is built on buffer with its M bit always set to true, then added to this group. The
     * created AVP is returned.
     */
    public AvpDomainName addDomainName(String value) throws ValidationException {
        // The child shares the parent's buffer, which is the buffer field inherited from the
        // grouped base class.
        AvpDomainName avp = new AvpDomainName(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Looks up code 1200 under vendor 10415. Throws MissingAvpException instead of returning null when the child is
     * absent.
     */
    public String getDomainName() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)(getAvp(1200, 10415));
        if (avp == null)
            throw new MissingAvpException("Missing DomainName AVP", 1200);
        return avp.getUTF8String();
    }

    public Avp3GPPIMSIMCCMNC add3GPPIMSIMCCMNC(String value) throws ValidationException {
        // As in addDomainName, the M bit is fixed at true and the caller cannot change it.
        Avp3GPPIMSIMCCMNC avp = new Avp3GPPIMSIMCCMNC(buffer, true, value);
        addAvp(avp);
        return avp;
    }

    /**
     * Same lookup pattern for code 8 under vendor 10415. An absent child throws MissingAvpException carrying code 8.
     */
    public String get3GPPIMSIMCCMNC() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)(getAvp(8, 10415));
        if (avp == null)
            throw new MissingAvpException("Missing 3GPPIMSIMCCMNC AVP", 8);
        return avp.getUTF8String();
    }

    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
            // Wraps an already encoded group at offset as this class, so its typed getters can be
            // used on decoded data.
            return new AvpAddressDomain(buffer, offset);
    }

    /**
     * Static and final, so every AddressDomain instance shares one rule set, which checks the
     * whole child list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorAddressDomain();

    @Override
    protected void validate() throws AbstractDiameterException {
        // If the base checks throw, the child-list rules below never run.
        super.validate();

        validator.validate(getAvpList());
    }
}
