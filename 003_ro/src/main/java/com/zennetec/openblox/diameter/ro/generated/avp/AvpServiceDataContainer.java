/*
 * Models one grouped Diameter AVP, code 2040 under vendor id 10415, whose children carry usage
 * data such as octet and packet counts, first and last usage times, a rating group, addresses and
 * change conditions. Each add method builds a child on the container's shared buffer, appends it
 * with addAvp and returns it, so a grouped child can be filled in next. Each get method finds the
 * child by code and vendor id, casts it to the expected coding type and unwraps its value.
 * Decoding enters through the (ByteBuffer, int) constructor and parse, and validate runs the base
 * checks before a per-class rule set over the children.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorServiceDataContainer;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

/**
 * Children are looked up under three vendor ids: 10415 for most of them, 0 for the accounting
 * counters, rating group and service identifier, and 5535 for 3GPP2BSID alone.
 */
public class AvpServiceDataContainer extends DiameterGroupedAvp {

	/**
	 * name, code and vendorId are what getName, getCode and getVendorId report and what the
	 * encoding constructor hands to the base class, so changing code here changes both the header
	 * written and the value reported.
	 */
	public static final String name = "ServiceDataContainer";
	public static final int code = 2040;
	public static final long vendorId = 10415L;

	/**
	 * Decoding constructor: reads an AVP already in buffer at index; parse calls it when a decoded
	 * AVP of this class is materialised.
	 */
	public AvpServiceDataContainer(ByteBuffer buffer, int index) {
		super(buffer, index);
	}

	/**
	 * Encoding constructor: passes code, the mandatory flag and vendorId to the base class, which
	 * may throw AbstractDiameterException; children are appended afterwards through the add
	 * methods.
	 */
	public AvpServiceDataContainer(ByteBuffer buffer, boolean isMandatory) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId);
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

	/**
	 * The child is created on this container's buffer with its mandatory flag set and is added
	 * empty, so the caller fills its own children through the returned object; each call adds
	 * another child.
	 */
	public AvpAFCorrelationInformation addGroupedAFCorrelationInformation() throws ValidationException {
		AvpAFCorrelationInformation afCorrelationInformation = new AvpAFCorrelationInformation(this.buffer, true);
		this.addAvp(afCorrelationInformation);
		return afCorrelationInformation;
	}

	/**
	 * Every single-value getter throws MissingAvpException carrying the child's code when the child is absent rather
	 * than returning null. Callers that treat a child as optional must catch it. The cast relies
	 * on the child with this code having been decoded as the matching class.
	 */
	public AvpAFCorrelationInformation getGroupedAFCorrelationInformation() throws ValidationException {
		DiameterAvp afCorrelationInformation = getAvp(1276, 10415L);
		if (afCorrelationInformation == null) throw new MissingAvpException("Missing AFCorrelationInformation AVP", 1276);
		return (AvpAFCorrelationInformation)afCorrelationInformation;
	}

	/**
	 * Every add method in this class except addSponsorIdentity and
	 * addApplicationServiceProviderIdentity passes true as the mandatory flag; the string goes to
	 * the child's constructor as given.
	 */
	public AvpChargingRuleBaseName addChargingRuleBaseName(String chargingRuleBaseName) throws ValidationException {
		AvpChargingRuleBaseName avpChargingRuleBaseName = new AvpChargingRuleBaseName(this.buffer, true, chargingRuleBaseName);
		this.addAvp(avpChargingRuleBaseName);
		return avpChargingRuleBaseName;
	}

	/**
	 * The cast runs before the null test, and casting null succeeds in Java, so an absent child
	 * still reaches the MissingAvpException line rather than failing the cast.
	 */
	public String getChargingRuleBaseName() throws ValidationException {
		DiameterUTF8StringAvp avpChargingRuleBaseName = (DiameterUTF8StringAvp)getAvp(1004, 10415L);
		if (avpChargingRuleBaseName == null) throw new MissingAvpException("Missing ChargingRuleBaseName AVP", 1004);
		return avpChargingRuleBaseName.getUTF8String();
	}

	public AvpAccountingInputOctets addAccountingInputOctets(long accountingInputOctets) throws ValidationException {
		AvpAccountingInputOctets avpAccountingInputOctets = new AvpAccountingInputOctets(this.buffer, true, accountingInputOctets);
		this.addAvp(avpAccountingInputOctets);
		return avpAccountingInputOctets;
	}

	/**
	 * The four accounting counters are looked up with vendor id 0 rather than this container's
	 * 10415.
	 */
	public long getAccountingInputOctets() throws ValidationException {
		DiameterUnsigned64Avp avpAccountingInputOctets = (DiameterUnsigned64Avp)getAvp(363, 0L);
		if (avpAccountingInputOctets == null) throw new MissingAvpException("Missing AccountingInputOctets AVP", 363);
		return avpAccountingInputOctets.getUnsigned64();
	}

	public AvpAccountingOutputOctets addAccountingOutputOctets(long accountingOutputOctets) throws ValidationException {
		AvpAccountingOutputOctets avpAccountingOutputOctets = new AvpAccountingOutputOctets(this.buffer, true, accountingOutputOctets);
		this.addAvp(avpAccountingOutputOctets);
		return avpAccountingOutputOctets;
	}

	public long getAccountingOutputOctets() throws ValidationException {
		DiameterUnsigned64Avp avpAccountingOutputOctets = (DiameterUnsigned64Avp)getAvp(364, 0L);
		if (avpAccountingOutputOctets == null) throw new MissingAvpException("Missing AccountingOutputOctets AVP", 364);
		return avpAccountingOutputOctets.getUnsigned64();
	}

	public AvpAccountingInputPackets addAccountingInputPackets(long accountingInputPackets) throws ValidationException {
		AvpAccountingInputPackets avpAccountingInputPackets = new AvpAccountingInputPackets(this.buffer, true, accountingInputPackets);
		this.addAvp(avpAccountingInputPackets);
		return avpAccountingInputPackets;
	}

	public long getAccountingInputPackets() throws ValidationException {
		DiameterUnsigned64Avp avpAccountingInputPackets = (DiameterUnsigned64Avp)getAvp(365, 0L);
		if (avpAccountingInputPackets == null) throw new MissingAvpException("Missing AccountingInputPackets AVP", 365);
		return avpAccountingInputPackets.getUnsigned64();
	}

	public AvpAccountingOutputPackets addAccountingOutputPackets(long accountingOutputPackets) throws ValidationException {
		AvpAccountingOutputPackets avpAccountingOutputPackets = new AvpAccountingOutputPackets(this.buffer, true, accountingOutputPackets);
		this.addAvp(avpAccountingOutputPackets);
		return avpAccountingOutputPackets;
	}

	public long getAccountingOutputPackets() throws ValidationException {
		DiameterUnsigned64Avp avpAccountingOutputPackets = (DiameterUnsigned64Avp)getAvp(366, 0L);
		if (avpAccountingOutputPackets == null) throw new MissingAvpException("Missing AccountingOutputPackets AVP", 366);
		return avpAccountingOutputPackets.getUnsigned64();
	}

	public AvpLocalSequenceNumber addLocalSequenceNumber(long localSequenceNumber) throws ValidationException {
		AvpLocalSequenceNumber avpLocalSequenceNumber = new AvpLocalSequenceNumber(this.buffer, true, localSequenceNumber);
		this.addAvp(avpLocalSequenceNumber);
		return avpLocalSequenceNumber;
	}

	/**
	 * The long return type holds the whole unsigned 32-bit range, up to 4294967295, without going
	 * negative.
	 */
	public long getLocalSequenceNumber() throws ValidationException {
		DiameterUnsigned32Avp avpLocalSequenceNumber = (DiameterUnsigned32Avp)getAvp(2063, 10415L);
		if (avpLocalSequenceNumber == null) throw new MissingAvpException("Missing LocalSequenceNumber AVP", 2063);
		return avpLocalSequenceNumber.getUnsigned32();
	}

	/**
	 * Like addGroupedAFCorrelationInformation, the QoS child comes back empty for the caller to
	 * populate.
	 */
	public AvpQoSInformation addGroupedQoSInformation() throws ValidationException {
		AvpQoSInformation qoSInformation = new AvpQoSInformation(this.buffer, true);
		this.addAvp(qoSInformation);
		return qoSInformation;
	}

	/**
	 * Returned as the concrete grouped type so its own typed getters are available to the caller.
	 */
	public AvpQoSInformation getGroupedQoSInformation() throws ValidationException {
		DiameterAvp qoSInformation = getAvp(1016, 10415L);
		if (qoSInformation == null) throw new MissingAvpException("Missing QoSInformation AVP", 1016);
		return (AvpQoSInformation)qoSInformation;
	}

	public AvpRatingGroup addRatingGroup(long ratingGroup) throws ValidationException {
		AvpRatingGroup avpRatingGroup = new AvpRatingGroup(this.buffer, true, ratingGroup);
		this.addAvp(avpRatingGroup);
		return avpRatingGroup;
	}

	/**
	 * Rating group is looked up with vendor id 0, like the accounting counters.
	 */
	public long getRatingGroup() throws ValidationException {
		DiameterUnsigned32Avp avpRatingGroup = (DiameterUnsigned32Avp)getAvp(432, 0L);
		if (avpRatingGroup == null) throw new MissingAvpException("Missing RatingGroup AVP", 432);
		return avpRatingGroup.getUnsigned32();
	}

	public AvpChangeTime addChangeTime(Date changeTime) throws ValidationException {
		AvpChangeTime avpChangeTime = new AvpChangeTime(this.buffer, true, changeTime);
		this.addAvp(avpChangeTime);
		return avpChangeTime;
	}

	/**
	 * Reads through getAvp, which yields a single child, unlike getChangeConditions, which gathers
	 * every match with getAvpList.
	 */
	public Date getChangeTime() throws ValidationException {
		DiameterTimeAvp avpChangeTime = (DiameterTimeAvp)getAvp(2038, 10415L);
		if (avpChangeTime == null) throw new MissingAvpException("Missing ChangeTime AVP", 2038);
		return avpChangeTime.getTime();
	}

	/**
	 * The child built here is an AvpServiceIdentifier, whose own vendorId is 0 and whose V flag
	 * rule is MustNot.
	 */
	public AvpServiceIdentifier addServiceIdentifier(long serviceIdentifier) throws ValidationException {
		AvpServiceIdentifier avpServiceIdentifier = new AvpServiceIdentifier(this.buffer, true, serviceIdentifier);
		this.addAvp(avpServiceIdentifier);
		return avpServiceIdentifier;
	}

	public long getServiceIdentifier() throws ValidationException {
		// Uses AvpServiceIdentifier.code and vendorId (439 and 0) instead of literals, so this
		// lookup follows that class if its constants change.
		DiameterUnsigned32Avp avpServiceIdentifier = (DiameterUnsigned32Avp)getAvp(AvpServiceIdentifier.code, AvpServiceIdentifier.vendorId);
		if (avpServiceIdentifier == null) throw new MissingAvpException("Missing ServiceIdentifier AVP", AvpServiceIdentifier.code);
		return avpServiceIdentifier.getUnsigned32();
	}

	public AvpServiceSpecificInfo addGroupedServiceSpecificInfo() throws ValidationException {
		AvpServiceSpecificInfo serviceSpecificInfo = new AvpServiceSpecificInfo(this.buffer, true);
		this.addAvp(serviceSpecificInfo);
		return serviceSpecificInfo;
	}

	public AvpServiceSpecificInfo getGroupedServiceSpecificInfo() throws ValidationException {
		DiameterAvp serviceSpecificInfo = getAvp(1249, 10415L);
		if (serviceSpecificInfo == null) throw new MissingAvpException("Missing ServiceSpecificInfo AVP", 1249);
		return (AvpServiceSpecificInfo)serviceSpecificInfo;
	}

	/**
	 * Two overloads, one taking an InetAddress and one raw address bytes; both pass mandatory true
	 * and produce the same child type.
	 */
	public AvpSGSNAddress addSGSNAddress(InetAddress value) throws ValidationException {
		AvpSGSNAddress avpSGSNAddress = new AvpSGSNAddress(buffer, true, value);
		this.addAvp(avpSGSNAddress);
		return avpSGSNAddress;
	}

	public AvpSGSNAddress addSGSNAddress(byte[] value) throws ValidationException {
		AvpSGSNAddress avpSGSNAddress = new AvpSGSNAddress(buffer, true, value);
		this.addAvp(avpSGSNAddress);
		return avpSGSNAddress;
	}

	/**
	 * getSGSNAddress and getRawSGSNAddress read the same child (1228, 10415) and differ only in
	 * returning the decoded InetAddress or its raw bytes.
	 */
	public InetAddress getSGSNAddress() throws ValidationException {
		DiameterAddressAvp avpSGSNAddress = (DiameterAddressAvp)getAvp(1228, 10415L);
		if (avpSGSNAddress == null) throw new MissingAvpException("Missing SGSNAddress AVP", 1228);
		return avpSGSNAddress.getAddress();
	}

	public byte[] getRawSGSNAddress() throws ValidationException {
		DiameterAddressAvp avpSGSNAddress = (DiameterAddressAvp)getAvp(1228, 10415L);
		if (avpSGSNAddress == null) throw new MissingAvpException("Missing SGSNAddress AVP", 1228);
		return avpSGSNAddress.getRaw();
	}

	public AvpTimeFirstUsage addTimeFirstUsage(Date timeFirstUsage) throws ValidationException {
		AvpTimeFirstUsage avpTimeFirstUsage = new AvpTimeFirstUsage(this.buffer, true, timeFirstUsage);
		this.addAvp(avpTimeFirstUsage);
		return avpTimeFirstUsage;
	}

	public Date getTimeFirstUsage() throws ValidationException {
		DiameterTimeAvp avpTimeFirstUsage = (DiameterTimeAvp)getAvp(2043, 10415L);
		if (avpTimeFirstUsage == null) throw new MissingAvpException("Missing TimeFirstUsage AVP", 2043);
		return avpTimeFirstUsage.getTime();
	}

	public AvpTimeLastUsage addTimeLastUsage(Date timeLastUsage) throws ValidationException {
		AvpTimeLastUsage avpTimeLastUsage = new AvpTimeLastUsage(this.buffer, true, timeLastUsage);
		this.addAvp(avpTimeLastUsage);
		return avpTimeLastUsage;
	}

	public Date getTimeLastUsage() throws ValidationException {
		DiameterTimeAvp avpTimeLastUsage = (DiameterTimeAvp)getAvp(2044, 10415L);
		if (avpTimeLastUsage == null) throw new MissingAvpException("Missing TimeLastUsage AVP", 2044);
		return avpTimeLastUsage.getTime();
	}

	/**
	 * The long value is stored in an Unsigned32 child and read back through getUnsigned32 in
	 * getTimeUsage.
	 */
	public AvpTimeUsage addTimeUsage(long timeUsage) throws ValidationException {
		AvpTimeUsage avpTimeUsage = new AvpTimeUsage(this.buffer, true, timeUsage);
		this.addAvp(avpTimeUsage);
		return avpTimeUsage;
	}

	public long getTimeUsage() throws ValidationException {
		DiameterUnsigned32Avp avpTimeUsage = (DiameterUnsigned32Avp)getAvp(2045, 10415L);
		if (avpTimeUsage == null) throw new MissingAvpException("Missing TimeUsage AVP", 2045);
		return avpTimeUsage.getUnsigned32();
	}

	/**
	 * The int goes straight into the child without a range check here; each call adds one more
	 * ChangeCondition, and getChangeConditions returns them all.
	 */
	public AvpChangeCondition addChangeCondition(int enumOmnaCode) throws ValidationException {
		AvpChangeCondition avpChangeCondition = new AvpChangeCondition(buffer, true, enumOmnaCode);
		this.addAvp(avpChangeCondition);
		return avpChangeCondition;
	}

	/**
	 * Gathers every ChangeCondition child (2037, 10415) in list order and throws rather than
	 * returning an empty array when there is none; for example, two children holding 3 and 7 yield
	 * {3, 7}.
	 */
	public int[] getChangeConditions() throws ValidationException {
		List<DiameterAvp> avps = getAvpList(2037, 10415L);
		if (avps.isEmpty()) throw new MissingAvpException("Missing ChangeCondition AVP", 2037);
		int[] methods = new int[avps.size()];
		int counter = 0;
		for (DiameterAvp avp : avps) {
			// Each element is cast to DiameterInteger32Avp, and its signed 32-bit value is copied
			// into the array at the running counter position.
			DiameterInteger32Avp enumerated = (DiameterInteger32Avp)avp;
			methods[counter++] = enumerated.getInteger32();
		}
		return methods;
	}

	/**
	 * The String and byte[] overloads both build an Avp3GPPUserLocationInfo with mandatory true.
	 */
	public Avp3GPPUserLocationInfo add3GPPUserLocationInfo(String value) throws ValidationException {
		Avp3GPPUserLocationInfo avp3GPPUserLocationInfo = new Avp3GPPUserLocationInfo(buffer, true, value);
		this.addAvp(avp3GPPUserLocationInfo);
		return avp3GPPUserLocationInfo;
	}

	public Avp3GPPUserLocationInfo add3GPPUserLocationInfo(byte[] value) throws ValidationException {
		Avp3GPPUserLocationInfo avp3GPPUserLocationInfo = new Avp3GPPUserLocationInfo(buffer, true, value);
		this.addAvp(avp3GPPUserLocationInfo);
		return avp3GPPUserLocationInfo;
	}

	/**
	 * Reads the same child (22, 10415) as getRaw3GPPUserLocationInfo; this one returns the String
	 * form from getOctetString, the other the raw bytes.
	 */
	public String get3GPPUserLocationInfo() throws ValidationException {
		DiameterOctetStringAvp avp3GPPUserLocationInfo = (DiameterOctetStringAvp)getAvp(22, 10415L);
		if (avp3GPPUserLocationInfo == null) throw new MissingAvpException("Missing 3GPPUserLocationInfo AVP", 22);
		return avp3GPPUserLocationInfo.getOctetString();
	}

	public byte[] getRaw3GPPUserLocationInfo() throws ValidationException {
		DiameterOctetStringAvp avp3GPPUserLocationInfo = (DiameterOctetStringAvp)getAvp(22, 10415L);
		if (avp3GPPUserLocationInfo == null) throw new MissingAvpException("Missing 3GPPUserLocationInfo AVP", 22);
		return avp3GPPUserLocationInfo.getRaw();
	}

	public Avp3GPP2BSID add3GPP2BSID(String _3GPP2BSID) throws ValidationException {
		Avp3GPP2BSID avp3GPP2BSID = new Avp3GPP2BSID(this.buffer, true, _3GPP2BSID);
		this.addAvp(avp3GPP2BSID);
		return avp3GPP2BSID;
	}

	/**
	 * Looked up under vendor id 5535, the only child in this class not under 10415 or 0.
	 */
	public String get3GPP2BSID() throws ValidationException {
		DiameterUTF8StringAvp avp3GPP2BSID = (DiameterUTF8StringAvp)getAvp(9010, 5535L);
		if (avp3GPP2BSID == null) throw new MissingAvpException("Missing 3GPP2BSID AVP", 9010);
		return avp3GPP2BSID.getUTF8String();
	}

	/**
	 * Passes false as the mandatory flag, unlike every add method above, so this child is built as
	 * non-mandatory.
	 */
	public AvpSponsorIdentity addSponsorIdentity(String sponsorIdentity) throws ValidationException {
		AvpSponsorIdentity avpSponsorIdentity = new AvpSponsorIdentity(buffer, false, sponsorIdentity);
		this.addAvp(avpSponsorIdentity);
		return avpSponsorIdentity;
	}

	public String getSponsorIdentity() throws ValidationException {
		DiameterUTF8StringAvp avpSponsorIdentity = (DiameterUTF8StringAvp)getAvp(531, 10415L);
		if (avpSponsorIdentity == null) throw new MissingAvpException("Missing SponsorIdentity AVP", 531);
		return avpSponsorIdentity.getUTF8String();
	}

	/**
	 * Also built as non-mandatory, like addSponsorIdentity.
	 */
	public AvpApplicationServiceProviderIdentity addApplicationServiceProviderIdentity(String applicationServiceProviderIdentity) throws ValidationException {
		AvpApplicationServiceProviderIdentity avpApplicationServiceProviderIdentity = new AvpApplicationServiceProviderIdentity(buffer, false, applicationServiceProviderIdentity);
		this.addAvp(avpApplicationServiceProviderIdentity);
		return avpApplicationServiceProviderIdentity;
	}

	public String getApplicationServiceProviderIdentity() throws ValidationException {
		DiameterUTF8StringAvp avpApplicationServiceProviderIdentity = (DiameterUTF8StringAvp)getAvp(532, 10415L);
		if (avpApplicationServiceProviderIdentity == null) throw new MissingAvpException("Missing ApplicationServiceProviderIdentity AVP", 532);
		return avpApplicationServiceProviderIdentity.getUTF8String();
	}

	/**
	 * Factory hook: gives the base class a new AvpServiceDataContainer reading from buffer at
	 * index, so decoded data comes back as this type.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int index) {
		return new AvpServiceDataContainer(buffer, index);
	}

	/**
	 * Static, so one rule-set instance is created when the class loads and is shared by every
	 * container.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorServiceDataContainer();

	/**
	 * super.validate runs first, and if it throws, the rule set is never consulted; otherwise the
	 * rule set checks the full child list from getAvpList().
	 */
	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();
		validator.validate(getAvpList());
	}

	/**
	 * Flag rules: M and V must be set and P may be; the V rule goes with the nonzero vendorId
	 * 10415.
	 */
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

	/**
	 * The key code is the Ro application id taken from Standard.Ro, the same value every class in
	 * this package returns.
	 */
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}
