/*
 * Wraps the grouped AVP with code 446 and vendor 0 that reports consumed units: reporting reason,
 * tariff change usage, time, money, octet counters, service-specific units and event timestamps.
 * Each child has an add method that creates it in this AVP's buffer and attaches it, and a get
 * method that finds it by code and vendor and throws MissingAvpException when it is absent. The
 * enumerated children also have getters that map the raw code to its enum and throw
 * InvalidAvpValueException for unknown codes. Timestamps are read as an array because several may
 * be present. validate runs the base checks and then the static rule set.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReportingReason;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTariffChangeUsage;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorUsedServiceUnit;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * The Used-Service-Unit AVP (AVP code 446) is of type Grouped, and contains the following AVPs:
 * Reporting-Reason (872), Tariff-Change-Usage (452), CC-Time (420), CC-Money (413),
 * CC-Total-Octets (421), CC-Input-Octets (412), CC-Output-Octets (414),
 * CC-Service-Specific-Units (417), Event-Charging-TimeStamp (1258).
 * </pre>
 */
public class AvpUsedServiceUnit extends DiameterGroupedAvp {
	public static final String name = "UsedServiceUnit";
	public static final int code = 446;
	public static final long vendorId = 0L;

	/**
	 * A single rule set instance is shared by all Used-Service-Unit AVPs and receives the child
	 * list in validate.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorUsedServiceUnit();

	public AvpUsedServiceUnit(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Encoding path: writes a header with code 446 and vendor 0, and mbit sets the mandatory flag.
	 */
	public AvpUsedServiceUnit(ByteBuffer buffer, boolean mbit)
			throws AbstractDiameterException {
		super(buffer, 446, mbit, vendorId);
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

	public AvpReportingReason addReportingReason(EnumReportingReason _enum)
			throws ValidationException {
		// The enum is stored by its numeric code, and the child gets the mandatory flag.
		AvpReportingReason result = new AvpReportingReason(buffer, true, _enum.getCode());
		addAvp(result);
		return result;
	}

	public int getReportingReason()
			throws ValidationException {
		// Reporting-Reason is looked up with vendor 10415, while most other children here use
		// vendor 0, so the vendor must match for the lookup to succeed.
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(872, 10415L);
		if (avp == null) {
			throw new MissingAvpException("Missing ReportingReason AVP", 872);
		}
		// Returns the raw integer unchecked, which may be a code EnumReportingReason does not
		// know, and getEnumReportingReason adds that check.
		return avp.getInteger32();
	}

	public EnumReportingReason getEnumReportingReason()
			throws ValidationException {
		// The raw value is checked first, so an unknown code on the wire throws InvalidAvpValueException carrying 872 and
		// the value, not an error from fromCode.
		int value = getReportingReason();
		if (EnumReportingReason.isValid(value)) {
			return EnumReportingReason.fromCode(value);
		}
		throw new InvalidAvpValueException(872, value);
	}

	public AvpTariffChangeUsage addTariffChangeUsage(EnumTariffChangeUsage _enum)
			throws ValidationException {
		AvpTariffChangeUsage result = new AvpTariffChangeUsage(buffer, true, _enum.getCode());
		addAvp(result);
		return result;
	}

	public int getTariffChangeUsage()
			throws ValidationException {
		// Tariff-Change-Usage is looked up with vendor 0.
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(452, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing TariffChangeUsage AVP", 452);
		}
		return avp.getInteger32();
	}

	public EnumTariffChangeUsage getEnumTariffChangeUsage()
			throws ValidationException {
		// Uses the same check-then-map order as Reporting-Reason: an unknown value throws
		// InvalidAvpValueException carrying 452 and that value.
		int value = getTariffChangeUsage();
		if (EnumTariffChangeUsage.isValid(value)) {
			return EnumTariffChangeUsage.fromCode(value);
		}
		throw new InvalidAvpValueException(452, value);
	}

	public AvpCCTime addCCTime(long unsignedIntValue)
			throws ValidationException {
		AvpCCTime result = new AvpCCTime(buffer, true, unsignedIntValue);
		addAvp(result);
		return result;
	}

	public long getCCTime()
			throws ValidationException {
		// CC-Time is an Unsigned32 returned in a long, so a wire value such as 3000000000 stays
		// positive.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(420, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing CCTime AVP", 420);
		}
		return avp.getUnsigned32();
	}

	public AvpCCMoney addGroupedCCMoney(boolean mbit)
			throws ValidationException {
		// CC-Money is grouped, so only its header is created here with the caller's mbit, and no
		// value is set. The returned AvpCCMoney is the object that holds its own children.
		AvpCCMoney result = new AvpCCMoney(buffer, mbit);
		addAvp(result);
		return result;
	}

	public AvpCCMoney getGroupedCCMoney()
			throws ValidationException {
		// Returns the grouped child object itself, not a scalar, so callers read its contents from
		// it.
		AvpCCMoney avp = (AvpCCMoney) getAvp(413, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing CCMoney AVP", 413);
		}
		return avp;
	}

	public AvpCCTotalOctets addCCTotalOctets(long unsignedLongValue)
			throws ValidationException {
		AvpCCTotalOctets result = new AvpCCTotalOctets(buffer, true, unsignedLongValue);
		addAvp(result);
		return result;
	}

	public long getCCTotalOctets()
			throws ValidationException {
		// The Unsigned64 result is carried in a Java long, which cannot hold values of 2^63 or
		// more as positive numbers.
		DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(421, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing CCTotalOctets AVP", 421);
		}
		return avp.getUnsigned64();
	}

	public AvpCCInputOctets addCCInputOctets(long unsignedLongValue,
			boolean mbit)
			throws ValidationException {
		// This builder takes the caller's mbit and puts the value before the flag, unlike the
		// other counter builders, which fix the flag to true.
		AvpCCInputOctets result = new AvpCCInputOctets(buffer, mbit, unsignedLongValue);
		addAvp(result);
		return result;
	}

	public long getCCInputOctets()
			throws ValidationException {
		DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(412, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing CCInputOctets AVP", 412);
		}
		return avp.getUnsigned64();
	}

	public AvpCCOutputOctets addCCOutputOctets(long unsignedLongValue)
			throws ValidationException {
		AvpCCOutputOctets result = new AvpCCOutputOctets(buffer, true, unsignedLongValue);
		addAvp(result);
		return result;
	}

	public long getCCOutputOctets()
			throws ValidationException {
		// CC-Output-Octets is looked up at code 414 with vendor 0, and the cast expects an
		// Unsigned64 AVP.
		DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(414, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing CCOutputOctets AVP", 414);
		}
		return avp.getUnsigned64();
	}

	public AvpCCServiceSpecificUnits addCCServiceSpecificUnits(
			long unsignedLongValue)
			throws ValidationException {
		AvpCCServiceSpecificUnits result = new AvpCCServiceSpecificUnits(buffer, true, unsignedLongValue);
		addAvp(result);
		return result;
	}

	public long getCCServiceSpecificUnits()
			throws ValidationException {
		// CC-Service-Specific-Units is read at code 417 with vendor 0 as an Unsigned64.
		DiameterUnsigned64Avp avp = (DiameterUnsigned64Avp) getAvp(417, 0L);
		if (avp == null) {
			throw new MissingAvpException("Missing CCServiceSpecificUnits AVP", 417);
		}
		return avp.getUnsigned64();
	}

	public AvpEventChargingTimeStamp addEventChargingTimeStamp(Date timeValue)
			throws ValidationException {
		// Each call adds another timestamp child, and getEventChargingTimeStamps returns all of
		// them.
		AvpEventChargingTimeStamp result = new AvpEventChargingTimeStamp(buffer, true, timeValue);
		addAvp(result);
		return result;
	}

	/**
	 * Event-Charging-TimeStamp may repeat, so all matches are returned in list order. None at all
	 * throws MissingAvpException rather than giving an empty array.
	 */
	public Date[] getEventChargingTimeStamps()
			throws ValidationException {
		// The lookup uses vendor 10415. The raw List elements are cast to DiameterTimeAvp, so an
		// element of another type would raise ClassCastException.
		List avps = getAvpList(1258, 10415L);
		if (avps.isEmpty()) {
			throw new MissingAvpException("Missing EventChargingTimeStamp AVP", 1258);
		}
		Date[] timeValues = new Date[avps.size()];
		int i = 0;
		// The index advances with the iterator, so the array keeps list order; for example, two
		// matches fill index 0 and then index 1.
		for (Iterator it = avps.iterator(); it.hasNext(); i++) {
			timeValues[i] = ((DiameterTimeAvp) it.next()).getTime();
		}
		return timeValues;
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpUsedServiceUnit(buffer, offset);
	}

	@Override
	protected void validate()
			throws AbstractDiameterException {
		// Base validation runs first, so its exception is the one that propagates when both checks
		// would fail.
		super.validate();
		validator.validate(getAvpList());
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	/**
	 * Because the vendor id is 0, the V flag must not be set.
	 */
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
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
