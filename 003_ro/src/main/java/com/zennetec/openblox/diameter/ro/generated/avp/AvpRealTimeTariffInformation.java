/*
 * Represents the grouped RealTimeTariffInformation AVP, code 2305 under vendor id 10415, whose
 * children are a grouped TariffInformation AVP and a TariffXML string. Each add method creates a
 * child marked mandatory in this AVP's own buffer, appends it and returns it, so a grouped child
 * can be filled in further. Each getter looks its child up by code and vendor and throws
 * MissingAvpException when it is absent. validate runs the base checks and then the shared rule
 * set over the child list.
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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorRealTimeTariffInformation;

import java.nio.ByteBuffer;

public class AvpRealTimeTariffInformation
extends DiameterGroupedAvp {
    public static final String name = "RealTimeTariffInformation";
    public static final int code = 2305;
    public static final long vendorId = 10415L;
    /**
     * A single rule set serves every instance of this class and is applied in validate.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorRealTimeTariffInformation();

    public AvpRealTimeTariffInformation(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Starts an empty group with code 2305 and vendor 10415; children are appended afterwards
     * through the add methods.
     */
    public AvpRealTimeTariffInformation(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
        super(buffer, 2305, mandatory, 10415L);
    }

    @Override
    public String getName() {
        return "RealTimeTariffInformation";
    }

    @Override
    public int getCode() {
        return 2305;
    }

    @Override
    public long getVendorId() {
        return 10415L;
    }

    /**
     * The child is always added as mandatory and is itself grouped, so the caller fills in its own
     * children on the returned object after this call.
     */
    public AvpTariffInformation addGroupedTariffInformation() throws ValidationException {
        AvpTariffInformation avp = new AvpTariffInformation(this.buffer, true);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Looks up code 2060 under vendor 10415; this key has to match the code and vendor
     * AvpTariffInformation is built with, or the lookup returns null and this throws.
     */
    public AvpTariffInformation getGroupedTariffInformation() throws ValidationException {
        AvpTariffInformation avp = (AvpTariffInformation)this.getAvp(2060, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing TariffInformation AVP", 2060);
        }
        return avp;
    }

    /**
     * Creates the TariffXML child from value in the same buffer with the mandatory flag set, then
     * appends it to this group.
     */
    public AvpTariffXML addTariffXML(String value) throws ValidationException {
        AvpTariffXML avp = new AvpTariffXML(this.buffer, true, value);
        this.addAvp(avp);
        return avp;
    }

    /**
     * Reads the child through its DiameterUTF8StringAvp base type, since only the string accessor
     * is needed; code 2306 with no such child gives MissingAvpException.
     */
    public String getTariffXML() throws ValidationException {
        DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp)this.getAvp(2306, 10415L);
        if (avp == null) {
            throw new MissingAvpException("Missing TariffXML AVP", 2306);
        }
        return avp.getUTF8String();
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpRealTimeTariffInformation(buffer, offset);
    }

    /**
     * Base checks run before the rule set is applied to the children, and an error from either
     * step leaves this method as an AbstractDiameterException.
     */
    @Override
    protected void validate() throws AbstractDiameterException {
        super.validate();
        validator.validate(this.getAvpList());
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
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
