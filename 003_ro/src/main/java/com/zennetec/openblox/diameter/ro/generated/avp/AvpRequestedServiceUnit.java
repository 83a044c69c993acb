package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorRequestedServiceUnit;

import java.nio.ByteBuffer;

/**
 * This AVP holds the number of requested octets,the requested amount of service specific units,the requested service time or the requested amount of currency.
 */
public class AvpRequestedServiceUnit extends DiameterGroupedAvp {

    /**
     * Unique name of AvpRequestedServiceUnit.
     */
    public static final String name = "RequestedServiceUnit";

    /**
     * Unique code of AvpRequestedServiceUnit.
     */
    public static final int code = 437;

    /**
     * Vendor id of this AVP (none).
     */
    public static final long vendorId = 0L;

    /**
     * A single static validator serves every instance of this class, so any state it kept would be
     * shared by all messages.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorRequestedServiceUnit();

    /**
     * Constructs an instance of AvpRequestedServiceUnit. <br>
     *
     * @param buffer     raw value of this AVP
     * @param offset offset of the AVP in the buffer
     */
    public AvpRequestedServiceUnit(ByteBuffer buffer, int offset) {
        // Wraps a received grouped AVP; the originator flag selects between an own buffer and the
        // peer's.
        super(buffer, offset);
    }

    /**
     * Constructs an empty instance of AvpRequestedServiceUnit to be sent with the message. <br>
     *
     */
    public AvpRequestedServiceUnit(ByteBuffer bytes, boolean mandatory) throws AbstractDiameterException {
        // Builds an empty grouped AVP with code 437 and vendor id 0; the add methods then append
        // the unit children.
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
     * Contains the requested number of seconds. In the answer message, this AVP contains the number of granted seconds.
     *
     * @param value the value of CC_Time AVP
     * @return added CC_Time AVP
     */

    public AvpCCTime addCCTime(long value) throws ValidationException {
        // Children are built on this AVP's buffer with header fixed to true, and each call appends
        // another child.
        AvpCCTime avp = new AvpCCTime(buffer, true, value);
        addAvp(avp);
        return avp;

    }

    /**
     * Gets the CC_Time AVP.
     *
     * @return the value of CC_Time AVP
     * @throws MissingAvpException if this AVP does not exist in the set
     */
    public long getCCTime() throws ValidationException {
        // CC-Time is Unsigned32 and comes back as a long, so a count such as 4294967295 seconds
        // stays positive.
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp)getAvp(AvpCCTime.code, 0L);
        if (avp == null) {
            String text = "Missing CCTime AVP";
            throw new MissingAvpException(text, AvpCCTime.code);
        }
        return avp.getUnsigned32();

    }

    /**
     * The CC-Money AVP is of type Grouped.<br>
     * This AVP contains the requested monetary amount as a unit value and a currency code.
     *
     * @return added CC_Money AVP
     */
    public AvpCCMoney addGroupedCCMoney(boolean header) throws ValidationException {
        // Unlike most adders here, the caller chooses the header flag; the money child starts
        // empty and gets its own children afterwards.
        AvpCCMoney avp = new AvpCCMoney(buffer, header);
        addAvp(avp);
        return avp;


    }

    /**
     * Gets the CC-Money set of AVPs.
     *
     * @throws MissingAvpException if this AVP does not exist in the set
     */

    public AvpCCMoney getGroupedCCMoney() throws ValidationException {
        // Lookup is by code with vendor id 0, and a missing child raises MissingAvpException, so
        // this getter never returns null.
        AvpCCMoney avp = (AvpCCMoney)getAvp(AvpCCMoney.code, 0L);
        if (avp == null) {
            String text = "Missing CCMoney AVP";
            throw new MissingAvpException(text, AvpCCMoney.code);
        }
        return avp;


    }

    /**
     * This AVP contains the requested number of octets.
     *
     * @param value the value of CC_Total_Octets AVP
     * @return added CC_Total_Octets AVP
     */

    public AvpCCTotalOctets addCCTotalOctets(long value) throws ValidationException {
        // Header is fixed to true; value is a Java long, so it cannot express Unsigned64 amounts
        // above 9223372036854775807.
        AvpCCTotalOctets avp = new AvpCCTotalOctets(buffer, true, value);
        addAvp(avp);
        return avp;

    }

    /**
     * Gets the CC_Total_Octets AVP.
     *
     * @return the value of CC_Total_Octets AVP
     * @throws MissingAvpException if this AVP does not exist in the set
     */
    public long getCCTotalOctets() throws ValidationException {
        // Unsigned64 reaches 18446744073709551615, which is past Long.MAX_VALUE
        // (9223372036854775807), while the return type here is a signed long.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp)getAvp(AvpCCTotalOctets.code, 0L);
        if (avp == null) {
            String text = "Missing CCTotalOctets AVP";
            throw new MissingAvpException(text, AvpCCTotalOctets.code);
        }
        return avp.getUnsigned64();

    }

    /**
     * This AVP contains the requested number of input octets.
     *
     * @param value the value of CC_Input_Octets AVP
     * @return added CC_Input_Octets AVP
     */

    public AvpCCInputOctets addCCInputOctets(long value, boolean header) throws ValidationException {
        // The header flag is a parameter here, unlike addCCTotalOctets and addCCOutputOctets,
        // which always pass true.
        AvpCCInputOctets avp = new AvpCCInputOctets(buffer, header, value);
        addAvp(avp);
        return avp;

    }

    /**
     * Gets the CC_Input_Octets AVP.
     *
     * @return the value of CC_Input_Octets AVP
     * @throws MissingAvpException if this AVP does not exist in the set
     */
    public long getCCInputOctets() throws ValidationException {
        // Lookup is by code with vendor id 0; a missing child raises MissingAvpException instead
        // of returning a default such as 0.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp)getAvp(AvpCCInputOctets.code, 0L);
        if (avp == null) {
            String text = "Missing CCInputOctets AVP";
            throw new MissingAvpException(text, AvpCCInputOctets.code);
        }
        return avp.getUnsigned64();

    }

    /**
     * This AVP contains the requested number of output octets.
     *
     * @param value the value of CC_Output_Octets AVP
     * @return added CC_Output_Octets AVP
     */

    public AvpCCOutputOctets addCCOutputOctets(long value) throws ValidationException {
        // Header is fixed to true; a negative long cannot stand for an Unsigned64 count.
        AvpCCOutputOctets avp = new AvpCCOutputOctets(buffer, true, value);
        addAvp(avp);
        return avp;

    }

    /**
     * Gets the CC_Output_Octets AVP.
     *
     * @return the value of CC_Output_Octets AVP
     * @throws MissingAvpException if this AVP does not exist in the set
     */
    public long getCCOutputOctets() throws ValidationException {
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp)getAvp(AvpCCOutputOctets.code, 0L);
        if (avp == null) {
            String text = "Missing CCOutputOctets AVP";
            throw new MissingAvpException(text, AvpCCOutputOctets.code);
        }
        return avp.getUnsigned64();

    }

    /**
     * This AVP contains the requested number of service specific units(e.g. number of minutes, SMS or MMS)
     *
     * @param value the value of CC_Service_Specific_Units AVP
     * @return added CC_Service_Specific_Units AVP
     */

    public AvpCCServiceSpecificUnits addCCServiceSpecificUnits(long value) throws ValidationException {
        // Header is fixed to true; the count is taken as a long, the same width as the octet
        // counters.
        AvpCCServiceSpecificUnits avp = new AvpCCServiceSpecificUnits(buffer, true, value);
        addAvp(avp);
        return avp;

    }

    /**
     * Gets the CC_Service_Specific_Units AVP.
     *
     * @return the value of CC_Service_Specific_Units AVP
     * @throws MissingAvpException if this AVP does not exist in the set
     */
    public long getCCServiceSpecificUnits() throws ValidationException {
        // A missing child raises MissingAvpException, so 0 is returned only when the AVP really
        // carries 0.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp)getAvp(AvpCCServiceSpecificUnits.code, 0L);
        if (avp == null) {
            String text = "Missing CCServiceSpecificUnits AVP";
            throw new MissingAvpException(text, AvpCCServiceSpecificUnits.code);
        }
        return avp.getUnsigned64();

    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Returning this class keeps the name, code and flag rules of this file for instances made
        // through the base.
        return new AvpRequestedServiceUnit(buffer, offset);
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
        // MustNot matches vendor id 0; the 3GPP AVPs with vendor id 10415 use Must.
        return FlagRule.MustNot;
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
        return true;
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
