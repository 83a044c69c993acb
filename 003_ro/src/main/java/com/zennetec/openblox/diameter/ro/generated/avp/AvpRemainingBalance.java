package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorRemainingBalance;

import java.nio.ByteBuffer;

/**
 * This grouped AVP holds the value of the remaining monetary balance in unit-value format and the respective unit type.
 */
public class AvpRemainingBalance extends DiameterGroupedAvp {

    /**
     * Unique name of AvpRemainingBalance.
     */
    public static final String name = "RemainingBalance";

    /**
     * Unique code of AvpRemainingBalance.
     */
    public static final int code = 2021;

    /**
     * 3GPP's vendor id.
     */
    public static final long vendorId = 10415L;

    /**
     * A single static validator serves every instance of this class, so any state it kept would be
     * shared by all messages.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorRemainingBalance();

    /**
     * Constructs an instance of AvpRemainingBalance. <br>
     *
     * @param buffer     raw value of this AVP
     * @param offset offset of the AVP in the buffer
     */
    public AvpRemainingBalance(ByteBuffer buffer, int offset) {
        // Wraps an AVP already held in a buffer; the originator flag decides whether this object
        // allocates its own buffer or uses the peer's.
        super(buffer, offset);
    }

    /**
     * Constructs an empty instance of AvpRemainingBalance to be sent with the message. <br>
     *
     */
    public AvpRemainingBalance(ByteBuffer bytes, boolean mandatory) throws AbstractDiameterException {
        // Builds an empty grouped AVP under this class's code and the 3GPP vendor id; children are
        // attached afterwards through the add methods.
        super(bytes, code, mandatory, vendorId);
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

    /**
     * Defines the Monetary Unit type and its value.
     *
     * @return added Grouped_Unit_Value AVP
     */
    public AvpUnitValue addGroupedUnitValue() throws ValidationException {
        // The child is built on this AVP's buffer with header fixed to true and then appended;
        // nothing here stops a second call from adding another one.
        AvpUnitValue avp = new AvpUnitValue(buffer, true);
        addAvp(avp);
        return avp;

    }

    /**
     * Gets the Grouped_Unit_Value AVP.
     *
     * @return the Grouped_Unit_Value AVP
     * @throws MissingAvpException if this AVP does not exist in the set
     */
    public AvpUnitValue getGroupedUnitValue() throws ValidationException {
        // Lookup is by code with vendor id 0, and a missing child raises MissingAvpException, so
        // this getter never returns null.
        AvpUnitValue avp = (AvpUnitValue)getAvp(AvpUnitValue.code, 0L);
        if (avp == null) {
            String text = "Missing UnitValue AVP";
            throw new MissingAvpException(text, AvpUnitValue.code);
        }
        return avp;

    }

    /**
     * Defines the currency that applies to the financial unit.
     *
     * @param value the value of Currency_Code AVP
     * @return added Currency_Code AVP
     */

    public AvpCurrencyCode addCurrencyCode(long value) throws ValidationException {
        AvpCurrencyCode avp = new AvpCurrencyCode(buffer, true, value);
        addAvp(avp);
        return avp;

    }

    /**
     * Gets the Currency_Code AVP.
     *
     * @return the value of Currency_Code AVP
     * @throws MissingAvpException if this AVP does not exist in the set
     */
    public long getCurrencyCode() throws ValidationException {
        // Currency-Code is Unsigned32 and comes back as a long, so values from 2147483648 up to
        // 4294967295 stay positive.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpCurrencyCode.code, 0L);
        if (avp == null) {
            String text = "Missing CurrencyCode AVP";
            throw new MissingAvpException(text, AvpCurrencyCode.code);
        }
        return avp.getUnsigned32();

    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Must return this concrete class; a parent type here would lose the name, code and flag
        // rules defined in this file.
        return new AvpRemainingBalance(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // Base checks run first; if they throw, the group rules on the next line are never
        // applied.
        super.validate();
        //Validate group rules
        validator.validate(getAvpList());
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
        // V-rule follows the vendor id: Must here because vendorId is 10415, while the vendor-0
        // AVPs in this package use MustNot.
        return FlagRule.Must;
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
        return false;
    }

    /**
     * Gets the application-id this AVP defined for.
     *
     * @return the application-id this AVP defined for
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();

    }
}
