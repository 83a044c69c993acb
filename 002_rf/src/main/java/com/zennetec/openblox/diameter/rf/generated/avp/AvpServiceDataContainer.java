/*
 * Represents the ServiceDataContainer AVP (code 2040, vendor 10415) as a grouped Diameter AVP
 * whose children are built and read through paired add and get methods. Each add method constructs
 * a typed child on the same buffer this container wraps, appends it with addAvp and returns it, so
 * the caller can go on filling grouped children. Each get method looks the child up by its code
 * and vendor ID with getAvp, casts it to its base coding type and throws MissingAvpException when
 * nothing is found. Decoding goes through parse, which wraps the bytes at a position with the
 * buffer-only constructor. validate runs the base checks first and then applies one shared static
 * rule set to the child list.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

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
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorServiceDataContainer;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

public class AvpServiceDataContainer extends DiameterGroupedAvp {
 /**
  * Wraps an AVP already encoded at startPos in buffer. parse() uses this constructor when decoding.
  */
 public AvpServiceDataContainer(ByteBuffer buffer, int startPos) {
        super(buffer, startPos);
    }

    /**
     * Encoding constructor: writes a header with code 2040 and vendor 10415 into buffer, passes
     * isMandatory through, and leaves the children to be appended later through the add methods.
     */
    public AvpServiceDataContainer(ByteBuffer buffer, boolean isMandatory) 
            throws AbstractDiameterException {
        super(buffer, 2040, isMandatory, 10415);
    }

    /**
     * The getters below return name, code and vendorId, but the encoding constructor repeats 2040
     * and 10415 as literals, so a change to one must be mirrored in the other.
     */
    public static final String name="ServiceDataContainer";

    public static final int code=2040;

    public static final long vendorId=10415;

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
     * Flag rules reported for this AVP: M and V are Must, P is May.
     */
    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getMRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.Must;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getVRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.Must;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getPRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.May;
    }

    @Override
    protected boolean isGrouped() { return false; }

    @Override
    protected long getKeyCode() {
        return Standard.Rf.getApplicationId();
    }

    // ---- Add and get methods for contained AVPs ------
    
public com.zennetec.openblox.diameter.ro.generated.avp.AvpAFCorrelationInformation addGroupedAFCorrelationInformation() 
		throws ValidationException {
	// Grouped children are created with isMandatory true and no value, and the same reference is
	// appended and returned, so the caller sets the child's own contents through that reference.
	com.zennetec.openblox.diameter.ro.generated.avp.AvpAFCorrelationInformation avpAfCorrelationInformation = new com.zennetec.openblox.diameter.ro.generated.avp.AvpAFCorrelationInformation(buffer, true);
	addAvp(avpAfCorrelationInformation);
	return avpAfCorrelationInformation;
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpAFCorrelationInformation getGroupedAFCorrelationInformation()
		throws ValidationException{
	com.zennetec.openblox.diameter.ro.generated.avp.AvpAFCorrelationInformation avpAfCorrelationInformation;
	// A null from getAvp means no child with code 1276 and vendor 10415 exists and becomes
	// MissingAvpException; a child of a different class under that key fails the cast with
	// ClassCastException instead.
	avpAfCorrelationInformation = (com.zennetec.openblox.diameter.ro.generated.avp.AvpAFCorrelationInformation) getAvp(1276, 10415L);
	if(avpAfCorrelationInformation == null)
		throw new MissingAvpException("Missing AFCorrelationInformation AVP", 1276);
	return avpAfCorrelationInformation;
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingRuleBaseName addChargingRuleBaseName(String value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingRuleBaseName avpChargingRuleBaseName = new com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingRuleBaseName(buffer, true, value);
	addAvp(avpChargingRuleBaseName);
	return avpChargingRuleBaseName;
}

public String getChargingRuleBaseName()
		throws ValidationException{
	DiameterUTF8StringAvp avpChargingRuleBaseName;
	// Casts to the base DiameterUTF8StringAvp rather than the ro-package subclass, so any
	// UTF8String child under code 1004 and vendor 10415 can be read, whether it was decoded or
	// added here.
	avpChargingRuleBaseName = (DiameterUTF8StringAvp) getAvp(1004, 10415L);
	if(avpChargingRuleBaseName == null)
		throw new MissingAvpException("Missing ChargingRuleBaseName AVP", 1004);
	return avpChargingRuleBaseName.getUTF8String();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingInputOctets addAccountingInputOctets(long value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingInputOctets avpAccountingInputOctets = new com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingInputOctets(buffer, true, value);
	addAvp(avpAccountingInputOctets);
	return avpAccountingInputOctets;
}

public long getAccountingInputOctets()
		throws ValidationException{
	DiameterUnsigned64Avp avpAccountingInputOctets;
	// The key pairs code 363 with vendor ID 0, not 10415. The vendor part must match the one the
	// child carries, or the lookup finds nothing and throws MissingAvpException.
	avpAccountingInputOctets = (DiameterUnsigned64Avp) getAvp(363, 0L);
	if(avpAccountingInputOctets == null)
		throw new MissingAvpException("Missing AccountingInputOctets AVP", 363);
	return avpAccountingInputOctets.getUnsigned64();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingOutputOctets addAccountingOutputOctets(long value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingOutputOctets avpAccountingOutputOctets = new com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingOutputOctets(buffer, true, value);
	addAvp(avpAccountingOutputOctets);
	return avpAccountingOutputOctets;
}

public long getAccountingOutputOctets()
		throws ValidationException{
	DiameterUnsigned64Avp avpAccountingOutputOctets;
	avpAccountingOutputOctets = (DiameterUnsigned64Avp) getAvp(364, 0L);
	if(avpAccountingOutputOctets == null)
		throw new MissingAvpException("Missing AccountingOutputOctets AVP", 364);
	return avpAccountingOutputOctets.getUnsigned64();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingInputPackets addAccountingInputPackets(long value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingInputPackets avpAccountingInputPackets = new com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingInputPackets(buffer, true, value);
	addAvp(avpAccountingInputPackets);
	return avpAccountingInputPackets;
}

public long getAccountingInputPackets()
		throws ValidationException{
	DiameterUnsigned64Avp avpAccountingInputPackets;
	// Also keyed with vendor 0, as are 364, 366 and RatingGroup (432) below.
	avpAccountingInputPackets = (DiameterUnsigned64Avp) getAvp(365, 0L);
	if(avpAccountingInputPackets == null)
		throw new MissingAvpException("Missing AccountingInputPackets AVP", 365);
	return avpAccountingInputPackets.getUnsigned64();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingOutputPackets addAccountingOutputPackets(long value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingOutputPackets avpAccountingOutputPackets = new com.zennetec.openblox.diameter.ro.generated.avp.AvpAccountingOutputPackets(buffer, true, value);
	addAvp(avpAccountingOutputPackets);
	return avpAccountingOutputPackets;
}

public long getAccountingOutputPackets()
		throws ValidationException{
	DiameterUnsigned64Avp avpAccountingOutputPackets;
	avpAccountingOutputPackets = (DiameterUnsigned64Avp) getAvp(366, 0L);
	if(avpAccountingOutputPackets == null)
		throw new MissingAvpException("Missing AccountingOutputPackets AVP", 366);
	return avpAccountingOutputPackets.getUnsigned64();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpLocalSequenceNumber addLocalSequenceNumber(long value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpLocalSequenceNumber avpLocalSequenceNumber = new com.zennetec.openblox.diameter.ro.generated.avp.AvpLocalSequenceNumber(buffer, true, value);
	addAvp(avpLocalSequenceNumber);
	return avpLocalSequenceNumber;
}

public long getLocalSequenceNumber()
		throws ValidationException{
	DiameterUnsigned32Avp avpLocalSequenceNumber;
	// Unsigned32 values are returned as long, so the type leaves room for values above
	// Integer.MAX_VALUE.
	avpLocalSequenceNumber = (DiameterUnsigned32Avp) getAvp(2063, 10415L);
	if(avpLocalSequenceNumber == null)
		throw new MissingAvpException("Missing LocalSequenceNumber AVP", 2063);
	return avpLocalSequenceNumber.getUnsigned32();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpQoSInformation addGroupedQoSInformation() 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpQoSInformation avpQoSInformation = new com.zennetec.openblox.diameter.ro.generated.avp.AvpQoSInformation(buffer, true);
	addAvp(avpQoSInformation);
	return avpQoSInformation;
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpQoSInformation getGroupedQoSInformation()
		throws ValidationException{
	com.zennetec.openblox.diameter.ro.generated.avp.AvpQoSInformation avpQoSInformation;
	avpQoSInformation = (com.zennetec.openblox.diameter.ro.generated.avp.AvpQoSInformation) getAvp(1016, 10415L);
	if(avpQoSInformation == null)
		throw new MissingAvpException("Missing QoSInformation AVP", 1016);
	return avpQoSInformation;
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpRatingGroup addRatingGroup(long value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpRatingGroup avpRatingGroup = new com.zennetec.openblox.diameter.ro.generated.avp.AvpRatingGroup(buffer, true, value);
	addAvp(avpRatingGroup);
	return avpRatingGroup;
}

public long getRatingGroup()
		throws ValidationException{
	DiameterUnsigned32Avp avpRatingGroup;
	avpRatingGroup = (DiameterUnsigned32Avp) getAvp(432, 0L);
	if(avpRatingGroup == null)
		throw new MissingAvpException("Missing RatingGroup AVP", 432);
	return avpRatingGroup.getUnsigned32();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime addChangeTime(Date value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime avpChangeTime = new com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime(buffer, true, value);
	addAvp(avpChangeTime);
	return avpChangeTime;
}

public Date getChangeTime()
		throws ValidationException{
	DiameterTimeAvp avpChangeTime;
	// Time children are read back as java.util.Date through getTime.
	avpChangeTime = (DiameterTimeAvp) getAvp(2038, 10415L);
	if(avpChangeTime == null)
		throw new MissingAvpException("Missing ChangeTime AVP", 2038);
	return avpChangeTime.getTime();
}

public com.zennetec.openblox.diameter.rf.generated.avp.AvpServiceIdentifier addServiceIdentifier(long value) 
		throws ValidationException {
	// Unlike most children here, this one uses the rf-package AvpServiceIdentifier class, the same
	// class whose constants key the lookup in getServiceIdentifier.
	com.zennetec.openblox.diameter.rf.generated.avp.AvpServiceIdentifier avpServiceIdentifier = new com.zennetec.openblox.diameter.rf.generated.avp.AvpServiceIdentifier(buffer, true, value);
	addAvp(avpServiceIdentifier);
	return avpServiceIdentifier;
}

public long getServiceIdentifier()
		throws ValidationException{
	DiameterUnsigned32Avp avpServiceIdentifier;
	// The key is taken from AvpServiceIdentifier's code and vendorId constants rather than
	// literals, so it stays in step with that class: code 439 with vendor 0.
	avpServiceIdentifier = (DiameterUnsigned32Avp) getAvp(com.zennetec.openblox.diameter.rf.generated.avp.AvpServiceIdentifier.code, com.zennetec.openblox.diameter.rf.generated.avp.AvpServiceIdentifier.vendorId);
	if(avpServiceIdentifier == null)
		throw new MissingAvpException("Missing ServiceIdentifier AVP", com.zennetec.openblox.diameter.rf.generated.avp.AvpServiceIdentifier.code);
	return avpServiceIdentifier.getUnsigned32();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceSpecificInfo addGroupedServiceSpecificInfo() 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceSpecificInfo avpServiceSpecificInfo = new com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceSpecificInfo(buffer, true);
	addAvp(avpServiceSpecificInfo);
	return avpServiceSpecificInfo;
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceSpecificInfo getGroupedServiceSpecificInfo()
		throws ValidationException{
	com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceSpecificInfo avpServiceSpecificInfo;
	avpServiceSpecificInfo = (com.zennetec.openblox.diameter.ro.generated.avp.AvpServiceSpecificInfo) getAvp(1249, 10415L);
	if(avpServiceSpecificInfo == null)
		throw new MissingAvpException("Missing ServiceSpecificInfo AVP", 1249);
	return avpServiceSpecificInfo;
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpSGSNAddress addSGSNAddress(InetAddress address) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpSGSNAddress avpSGSNAddress = new com.zennetec.openblox.diameter.ro.generated.avp.AvpSGSNAddress(buffer, true, address);
	addAvp(avpSGSNAddress);
	return avpSGSNAddress;
}

/**
 * Overload for an address already held as bytes; it builds the same AvpSGSNAddress type as the
 * InetAddress version.
 */
public com.zennetec.openblox.diameter.ro.generated.avp.AvpSGSNAddress addSGSNAddress(byte[] address) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpSGSNAddress avpSGSNAddress = new com.zennetec.openblox.diameter.ro.generated.avp.AvpSGSNAddress(buffer, true, address);
	addAvp(avpSGSNAddress);
	return avpSGSNAddress;
}

public InetAddress getSGSNAddress()
		throws ValidationException{
	DiameterAddressAvp avpSGSNAddress;
	// getSGSNAddress and getRawSGSNAddress read the same code-1228 child; one returns it as an
	// InetAddress, the other as the stored bytes.
	avpSGSNAddress = (DiameterAddressAvp) getAvp(1228, 10415L);
	if(avpSGSNAddress == null)
		throw new MissingAvpException("Missing SGSNAddress AVP", 1228);
	return avpSGSNAddress.getAddress();
}

public byte[] getRawSGSNAddress()
		throws ValidationException{
	DiameterAddressAvp avpSGSNAddress;
	avpSGSNAddress = (DiameterAddressAvp) getAvp(1228, 10415L);
	if(avpSGSNAddress == null)
		throw new MissingAvpException("Missing SGSNAddress AVP", 1228);
	return avpSGSNAddress.getRaw();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeFirstUsage addTimeFirstUsage(Date value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeFirstUsage avpTimeFirstUsage = new com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeFirstUsage(buffer, true, value);
	addAvp(avpTimeFirstUsage);
	return avpTimeFirstUsage;
}

public Date getTimeFirstUsage()
		throws ValidationException{
	DiameterTimeAvp avpTimeFirstUsage;
	avpTimeFirstUsage = (DiameterTimeAvp) getAvp(2043, 10415L);
	if(avpTimeFirstUsage == null)
		throw new MissingAvpException("Missing TimeFirstUsage AVP", 2043);
	return avpTimeFirstUsage.getTime();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeLastUsage addTimeLastUsage(Date value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeLastUsage avpTimeLastUsage = new com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeLastUsage(buffer, true, value);
	addAvp(avpTimeLastUsage);
	return avpTimeLastUsage;
}

public Date getTimeLastUsage()
		throws ValidationException{
	DiameterTimeAvp avpTimeLastUsage;
	avpTimeLastUsage = (DiameterTimeAvp) getAvp(2044, 10415L);
	if(avpTimeLastUsage == null)
		throw new MissingAvpException("Missing TimeLastUsage AVP", 2044);
	return avpTimeLastUsage.getTime();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeUsage addTimeUsage(long value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeUsage avpTimeUsage = new com.zennetec.openblox.diameter.ro.generated.avp.AvpTimeUsage(buffer, true, value);
	addAvp(avpTimeUsage);
	return avpTimeUsage;
}

public long getTimeUsage()
		throws ValidationException{
	DiameterUnsigned32Avp avpTimeUsage;
	avpTimeUsage = (DiameterUnsigned32Avp) getAvp(2045, 10415L);
	if(avpTimeUsage == null)
		throw new MissingAvpException("Missing TimeUsage AVP", 2045);
	return avpTimeUsage.getUnsigned32();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition addChangeCondition(int value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition avpChangeCondition = new com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition(buffer, true, value);
	addAvp(avpChangeCondition);
	return avpChangeCondition;
}

/**
 * Unlike the single-value getters, this collects every ChangeCondition child through getAvpList.
 * Calling addChangeCondition twice yields an int[] of length 2, one entry per child.
 */
public int[] getChangeConditions()
		throws ValidationException{
	DiameterInteger32Avp avpChangeCondition;
	List<DiameterAvp> theList;
	theList = getAvpList(2037, 10415L);
	// An empty list throws, so this method never returns a zero-length array.
	if(theList.isEmpty())
		throw new MissingAvpException("Missing ChangeCondition AVP", 2037);
		
	// The array is sized from the list and index advances once per element, so every slot is
	// filled exactly once.
	int[] ret = new int[theList.size()];
	int index = 0;
	for(DiameterAvp tempAvp: theList) {
		avpChangeCondition = (DiameterInteger32Avp) tempAvp;
		ret[index] = avpChangeCondition.getInteger32();
		index++;
	}
	
	return ret;
}

public com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPPUserLocationInfo add3GPPUserLocationInfo(String value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPPUserLocationInfo avp3gppUserLocationInfo = new com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPPUserLocationInfo(buffer, true, value);
	addAvp(avp3gppUserLocationInfo);
	return avp3gppUserLocationInfo;
}

/**
 * Byte-array overload for a location value that is not text; get3GPPUserLocationInfo and
 * getRaw3GPPUserLocationInfo read the same code-22 child as a String and as bytes.
 */
public com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPPUserLocationInfo add3GPPUserLocationInfo(byte[] value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPPUserLocationInfo avp3gppUserLocationInfo = new com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPPUserLocationInfo(buffer, true, value);
	addAvp(avp3gppUserLocationInfo);
	return avp3gppUserLocationInfo;
}

public String get3GPPUserLocationInfo()
		throws ValidationException{
	DiameterOctetStringAvp avp3gppUserLocationInfo;
	avp3gppUserLocationInfo = (DiameterOctetStringAvp) getAvp(22, 10415L);
	if(avp3gppUserLocationInfo == null)
		throw new MissingAvpException("Missing 3GPPUserLocationInfo AVP", 22);
	return avp3gppUserLocationInfo.getOctetString();
}

public byte[] getRaw3GPPUserLocationInfo()
		throws ValidationException{
	DiameterOctetStringAvp avp3gppUserLocationInfo;
	avp3gppUserLocationInfo = (DiameterOctetStringAvp) getAvp(22, 10415L);
	if(avp3gppUserLocationInfo == null)
		throw new MissingAvpException("Missing 3GPPUserLocationInfo AVP", 22);
	return avp3gppUserLocationInfo.getRaw();
}

public com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPP2BSID add3GPP2BSID(String value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPP2BSID avp3gpp2bsid = new com.zennetec.openblox.diameter.ro.generated.avp.Avp3GPP2BSID(buffer, true, value);
	addAvp(avp3gpp2bsid);
	return avp3gpp2bsid;
}

public String get3GPP2BSID()
		throws ValidationException{
	DiameterUTF8StringAvp avp3gpp2bsid;
	// Keyed with vendor 5535, not 10415, so the lookup only matches a child carrying that vendor
	// ID.
	avp3gpp2bsid = (DiameterUTF8StringAvp) getAvp(9010, 5535L);
	if(avp3gpp2bsid == null)
		throw new MissingAvpException("Missing 3GPP2BSID AVP", 9010);
	return avp3gpp2bsid.getUTF8String();
}

public com.zennetec.openblox.diameter.ro.generated.avp.AvpSponsorIdentity addSponsorIdentity(String value) 
		throws ValidationException {
	// Passes isMandatory false, unlike the other add methods here; the same holds for
	// ApplicationServiceProviderIdentity below.
	com.zennetec.openblox.diameter.ro.generated.avp.AvpSponsorIdentity avpSponsorIdentity = new com.zennetec.openblox.diameter.ro.generated.avp.AvpSponsorIdentity(buffer, false, value);
	addAvp(avpSponsorIdentity);
	return avpSponsorIdentity;
}

public String getSponsorIdentity()
		throws ValidationException{
	DiameterUTF8StringAvp avpSponsorIdentity;
	avpSponsorIdentity = (DiameterUTF8StringAvp) getAvp(531, 10415L);
	if(avpSponsorIdentity == null)
		throw new MissingAvpException("Missing SponsorIdentity AVP", 531);
	return avpSponsorIdentity.getUTF8String();
}

public com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServiceProviderIdentity addApplicationServiceProviderIdentity(String value) 
		throws ValidationException {
	com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServiceProviderIdentity avpApplicationServiceProviderIdentity = new com.zennetec.openblox.diameter.rf.generated.avp.AvpApplicationServiceProviderIdentity(buffer, false, value);
	addAvp(avpApplicationServiceProviderIdentity);
	return avpApplicationServiceProviderIdentity;
}

public String getApplicationServiceProviderIdentity()
		throws ValidationException{
	DiameterUTF8StringAvp avpApplicationServiceProviderIdentity;
	avpApplicationServiceProviderIdentity = (DiameterUTF8StringAvp) getAvp(532, 10415L);
	if(avpApplicationServiceProviderIdentity == null)
		throw new MissingAvpException("Missing ApplicationServiceProviderIdentity AVP", 532);
	return avpApplicationServiceProviderIdentity.getUTF8String();
}

// ---- Validation and AVP creation methods ------
    @Override
    protected DiameterAvp parse(java.nio.ByteBuffer buffer, int startPos) {
        // Decoded instances come from the buffer-only constructor, so a parsed container exposes
        // the same typed getters as one built with the add methods.
        return new AvpServiceDataContainer(buffer, startPos);
    }
	
	/**
	 * A single static rule set is shared by every ServiceDataContainer instance and is applied
	 * only to the list of children.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorServiceDataContainer();

	@Override
	protected void validate() throws AbstractDiameterException {
		// The base validation runs first; any exception it throws stops the call before the rule
		// set sees the child list.
		super.validate();
		validator.validate(getAvpList());
	}
}
