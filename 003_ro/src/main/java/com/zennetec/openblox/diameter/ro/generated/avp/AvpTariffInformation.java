/*
 * Models a grouped Ro AVP whose children are a current tariff, a tariff switch time and a next
 * tariff. A builder constructs it on a buffer and then calls the add methods; each one creates a
 * child on that same buffer and appends it to this group. A reader fetches children back by code
 * and vendor, and gets a MissingAvpException instead of null when one is absent. validate runs the
 * inherited grouped checks first and then the shared rule set over the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorTariffInformation;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpTariffInformation extends DiameterGroupedAvp {
    public static final String name = "TariffInformation";
    public static final int code = 2060;
    public static final long vendorId = 10415;

    /**
     * One rule set instance is shared by every TariffInformation object; each validate call hands
     * it the current child list.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorTariffInformation();

    
    /**
     * Rebuilds an instance over an AVP already encoded in buf at offset; parse uses this path when
     * decoding.
     */
    public AvpTariffInformation(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    /**
     * Starts a new AVP in buf under this class's code and vendorId, with the caller choosing the
     * mandatory flag; children are added afterwards through the add methods.
     */
    public AvpTariffInformation(ByteBuffer buf, boolean mandatory) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Creates an empty CurrentTariff child on this AVP's buffer, always flagged mandatory, and
     * appends it. It returns the child so the caller can fill in its own children.
     */
    public AvpCurrentTariff addGroupedCurrentTariff() throws ValidationException {
        AvpCurrentTariff value = new AvpCurrentTariff(buffer, true);
        addAvp(value);
        return value;
    }

    
    /**
     * Looks up the child by code 2056 and vendor 10415 and casts it; an absent child raises
     * MissingAvpException carrying 2056.
     */
    public AvpCurrentTariff getGroupedCurrentTariff() throws ValidationException {
        AvpCurrentTariff avpValue = (AvpCurrentTariff) getAvp(2056, 10415L);
        if (avpValue == null) {
            throw new MissingAvpException(
                    "Missing CurrentTariff AVP", 2056);
        }
        return avpValue;
    }

    
    /**
     * Wraps the Date in a TariffTimeChange child, always flagged mandatory, and appends it to this
     * group.
     */
    public AvpTariffTimeChange addTariffTimeChange(Date value) throws ValidationException {
        AvpTariffTimeChange avpValue =  new AvpTariffTimeChange(buffer, true, value);
        addAvp(avpValue);
        return avpValue;
    }

    
    /**
     * Uses the constants declared on AvpTariffTimeChange (451, vendor 0) and returns the decoded
     * time; a child with that code that is not a DiameterTimeAvp fails the cast with
     * ClassCastException.
     */
    public Date getTariffTimeChange() throws ValidationException {
        DiameterTimeAvp avp =  (DiameterTimeAvp) getAvp(AvpTariffTimeChange.code, AvpTariffTimeChange.vendorId);
        if (avp == null) {
            throw new MissingAvpException(
                    "Missing TariffTimeChange AVP", AvpTariffTimeChange.code);
        }
        return avp.getTime();
    }

    
    /**
     * Same pattern as addGroupedCurrentTariff, but for the NextTariff child.
     */
    public AvpNextTariff addGroupedNextTariff() throws ValidationException {
        AvpNextTariff value = new AvpNextTariff(buffer, true);
        addAvp(value);
        return value;
    }

    
    public AvpNextTariff getGroupedNextTariff() throws ValidationException {
        // Looks up code 2057 with vendor 10415; MissingAvpException reports 2057 when the child is
        // absent.
        AvpNextTariff avpValue = (AvpNextTariff) getAvp(2057, 10415L);
        if (avpValue == null) {
            throw new MissingAvpException(
                    "Missing NextTariff AVP", 2057);
        }
        return avpValue;
    }

    
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTariffInformation(b, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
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
    protected boolean isGrouped() {
        return false;
        }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
