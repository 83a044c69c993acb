package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorGrantedServiceUnit;

import java.nio.ByteBuffer;
import java.util.Date;

/**
 * Ro AVP <tt>Granted-Service-Unit</tt> (AVP code 431), of type Grouped.
 */
public class AvpGrantedServiceUnit extends DiameterGroupedAvp {

    /**
     * <tt>Granted-Service-Unit</tt> AVP code.
     */
    public static final int code = 431;

    /**
     * <tt>Granted-Service-Unit</tt> AVP vendor id.
     */
    public static final long vendorId = 0;

    /**
     * <tt>Granted-Service-Unit</tt> AVP name.
     */
    public static final String name = "GrantedServiceUnit";

    /**
     * One static validator serves every Granted-Service-Unit, so it must keep no state between
     * calls.
     */
    private static final AbstractRuleSet validator = new GroupedAvpValidatorGrantedServiceUnit();

    public AvpGrantedServiceUnit(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpGrantedServiceUnit(ByteBuffer buffer, boolean mRule) throws AbstractDiameterException {
        super(buffer, code, mRule, vendorId);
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

    /**
     * Adds a mRule=true <tt>Tariff-Time-Change</tt> AVP to the AVP list.<br/>
     *
     * @param tariffTimeChange <tt>Tariff-Time-Change</tt> value
     * @return new AvpTariffTimeChange added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpTariffTimeChange addTariffTimeChange(Date tariffTimeChange) throws ValidationException {
        // Diameter Time counts whole seconds, so the milliseconds of the Date cannot be carried on
        // the wire.
        AvpTariffTimeChange avp = new AvpTariffTimeChange(buffer, true, tariffTimeChange);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>Tariff-Time-Change</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public Date getTariffTimeChange() throws ValidationException {
        // Every unit getter in this class throws MissingAvpException when its AVP is absent. A caller reading an
        // optional unit must expect that exception, not a zero.
        DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(451, 0L);
        if (avp == null) throw new MissingAvpException("Missing TariffTimeChange AVP", 451);
        return avp.getTime();
    }

    /**
     * Adds a mRule=true <tt>CC-Time</tt> AVP to the AVP list.<br/>
     *
     * @param cCTime <tt>CC-Time</tt> value
     * @return new AvpCCTime added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpCCTime addCCTime(long cCTime) throws ValidationException {
        // CC-Time is an Unsigned32, 0 to 4294967295, held in a long.
        AvpCCTime avp = new AvpCCTime(buffer, true, cCTime);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>CC-Time</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public long getCCTime() throws ValidationException {
        DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(420, 0L);
        if (avp == null) throw new MissingAvpException("Missing CCTime AVP", 420);
        return avp.getUnsigned32();
    }

    /**
     * Adds a <tt>CC-Money</tt> AVP to the AVP list.<br/>
     *
     * @param mustRule mRule flag for AvpCCMoney avp.
     * @return new AvpCCMoney added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpCCMoney addGroupedCCMoney(boolean mustRule) throws ValidationException {
        // Unlike most adders here, the caller chooses mRule. addCCInputOctets does the same.
        AvpCCMoney avp = new AvpCCMoney(buffer, mustRule);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the <tt>CC-Money</tt> AVP instance.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public AvpCCMoney getGroupedCCMoney() throws ValidationException {
        // The cast needs the child under 413 to be an AvpCCMoney. Any other type throws
        // ClassCastException.
        AvpCCMoney avp = (AvpCCMoney) getAvp(413, 0L);
        if (avp == null) throw new MissingAvpException("Missing CCMoney AVP", 413);
        return avp;
    }

    /**
     * Adds a mRule=true <tt>CC-Total-Octets</tt> AVP to the AVP list.<br/>
     *
     * @param cCTotalOctets <tt>CC-Total-Octets</tt> value
     * @return new AvpCCTotalOctets added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpCCTotalOctets addCCTotalOctets(long cCTotalOctets) throws ValidationException {
        // The octet and unit counts are Unsigned64 carried in a Java long of the same 64 bits.
        AvpCCTotalOctets avp = new AvpCCTotalOctets(buffer, true, cCTotalOctets);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>CC-Total-Octets</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public long getCCTotalOctets() throws ValidationException {
        // 421 and 0L must match CC-Total-Octets, and the cast needs an Unsigned64 child.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(421, 0L);
        if (avp == null) throw new MissingAvpException("Missing CCTotalOctets AVP", 421);
        return avp.getUnsigned64();
    }

    /**
     * Adds a <tt>CC-Input-Octets</tt> AVP to the AVP list.<br/>
     *
     * @param cCInputOctets <tt>CC-Input-Octets</tt> value
     * @param mustRule mRule flag for CCInputOctets
     * @return new AvpCCInputOctets added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpCCInputOctets addCCInputOctets(long cCInputOctets, boolean mustRule) throws ValidationException {
        // The parameters are value then mustRule, while the constructor takes mustRule then value.
        // Keep this order in mind when editing either.
        AvpCCInputOctets avp = new AvpCCInputOctets(buffer, mustRule, cCInputOctets);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>CC-Input-Octets</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public long getCCInputOctets() throws ValidationException {
        // The key 412 and 0L must match the CC-Input-Octets code and vendor.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(412, 0L);
        if (avp == null) throw new MissingAvpException("Missing CCInputOctets AVP", 412);
        return avp.getUnsigned64();
    }

    /**
     * Adds a mRule=true <tt>CC-Output-Octets</tt> AVP to the AVP list.<br/>
     *
     * @param cCOutputOctets <tt>CC-Output-Octets</tt> value
     * @return new AvpCCOutputOctets added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpCCOutputOctets addCCOutputOctets(long cCOutputOctets) throws ValidationException {
        AvpCCOutputOctets avp = new AvpCCOutputOctets(buffer, true, cCOutputOctets);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>CC-Output-Octets</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public long getCCOutputOctets() throws ValidationException {
        // The key 414 and 0L must match the CC-Output-Octets code and vendor.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(414, 0L);
        if (avp == null) throw new MissingAvpException("Missing CCOutputOctets AVP", 414);
        return avp.getUnsigned64();
    }

    /**
     * Adds a mRule=true <tt>CC-Service-Specific-Units</tt> AVP to the AVP list.<br/>
     *
     * @param cCServiceSpecificUnits <tt>CC-Service-Specific-Units</tt> value
     * @return new AvpCCServiceSpecificUnits added instance
     * @throws ValidationException if can not add avp to the list.
     */
    public AvpCCServiceSpecificUnits addCCServiceSpecificUnits(long cCServiceSpecificUnits) throws ValidationException {
        AvpCCServiceSpecificUnits avp = new AvpCCServiceSpecificUnits(buffer, true, cCServiceSpecificUnits);
        addAvp(avp);
        return avp;
    }

    /**
     * Returns the value of the <tt>CC-Service-Specific-Units</tt> AVP.<br/>
     *
     * @throws ValidationException if the avp does not exist
     */
    public long getCCServiceSpecificUnits() throws ValidationException {
        // The key 417 and 0L must match the CC-Service-Specific-Units code and vendor.
        DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(417, 0L);
        if (avp == null) throw new MissingAvpException("Missing CCServiceSpecificUnits AVP", 417);
        return avp.getUnsigned64();
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpGrantedServiceUnit(buffer, offset);
    }

    @Override
    protected void validate() throws AbstractDiameterException {
        // Base checks run before the Granted-Service-Unit child rules, and either failure surfaces
        // as AbstractDiameterException.
        super.validate();
        validator.validate(getAvpList());
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        // MustNot, since vendorId is 0 and no Vendor-ID field is sent.
        return FlagRule.MustNot;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

	@Override
	protected boolean isGrouped() {
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
