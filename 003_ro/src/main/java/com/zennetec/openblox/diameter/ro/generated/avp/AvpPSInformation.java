/*
 * Builds and reads the PSInformation grouped Diameter AVP, a container whose children carry
 * addresses, identifiers, enumerated flags, times and nested groups. Each add method constructs
 * one child AVP on the same buffer as this container, mostly with the mandatory flag set, appends
 * it with addAvp and returns it, so nested groups can be filled next. Each get method looks a
 * child up by its AVP code and vendor id, casts it to the base AVP class that carries its value,
 * and throws MissingAvpException naming that code when nothing matches. Repeatable children come
 * back as arrays in list order, and the enum getters reject codes their enum does not define.
 * validate applies the shared PSInformation rule set to the child list.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.coding.DiameterGroupedAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.coding.AbstractRuleSet;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.Enum3GPPPDPType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumChargingCharacteristicsSelectionMode;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumDynamicAddressFlag;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumIMSIUnauthenticatedFlag;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLowPriorityIndicator;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPDPContextType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSGWChange;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumServingNodeType;
import com.zennetec.openblox.diameter.ro.generated.validator.GroupedAvpValidatorPSInformation;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Instances are either decoded at a buffer offset or created empty for encoding. Both forms share
 * the static name, code, vendor id and validator below. Children made through the add methods are
 * built on this instance's buffer field.
 */
public class AvpPSInformation extends DiameterGroupedAvp {
	/**
	 * Returned by getName for every instance.
	 */
	public static final String name = "PSInformation";
	/**
	 * AVP code 874, passed to the base constructor when a new container is created and returned by
	 * getCode.
	 */
	public static final int code = 874;
	/**
	 * Vendor id used when a new container is created. The getters below that search vendor 10415L
	 * write the same number as a literal, so changing this field does not change them.
	 */
	public static final long vendorId = 10415L;
	/**
	 * One static rule set shared by every instance; validate hands it the child list of whichever
	 * container is being checked.
	 */
	private static final AbstractRuleSet validator = new GroupedAvpValidatorPSInformation();
	
	/**
	 * Takes the code from the caller and sets no mandatory flag or vendor id here. parse
	 * relies on this form.
	 */
	public AvpPSInformation(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
		
	/**
	 * Creates a new, empty container for encoding. The code and vendor id come from the static
	 * fields and the mandatory flag comes from the caller. Children are attached afterward through
	 * the add methods, which write into the same buffer.
	 */
	public AvpPSInformation(ByteBuffer buffer, boolean mandatory) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId);
	}

	/**
	 * getName, getCode and getVendorId return the static constants, so an instance built by parse
	 * reports the same identity as one built for encoding.
	 */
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
	 * Wraps the string in a new mandatory 3GPPChargingId child on this container's buffer and
	 * appends it. Calling this twice appends two children, but the single-value getter reads only
	 * the one that getAvp returns.
	 */
	public Avp3GPPChargingId add3GPPChargingId(String c) throws ValidationException {
		Avp3GPPChargingId avp = new Avp3GPPChargingId(buffer, true, c);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Builds the same child as the String overload, but from raw octets, for values that are not
	 * text.
	 */
	public Avp3GPPChargingId add3GPPChargingId(byte[] octetString) throws ValidationException {
		Avp3GPPChargingId avp = new Avp3GPPChargingId(buffer, true, octetString);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Looks up code 2 under vendor 10415L and returns its octet string as a String. With no match
	 * it throws MissingAvpException carrying code 2. A match of another AVP class would fail the
	 * cast with ClassCastException.
	 */
	public String get3GPPChargingId()
		throws ValidationException {
			
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(
				2, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPChargingId AVP", 2);
		}

		return avp.getOctetString();
	}
	
	/**
	 * Uses the same lookup as get3GPPChargingId but returns the bytes from getRaw, which suits
	 * values that do not read as text.
	 */
	public byte[] getRaw3GPPChargingId()
		throws ValidationException {
			
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(
				2, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPChargingId AVP", 2);
		}

		return avp.getRaw();
	}
	

	/**
	 * Takes a long so that unsigned 32-bit values above Integer.MAX_VALUE, such as 3000000000, can
	 * be passed without wrapping negative.
	 */
	public AvpPDNConnectionChargingID addPDNConnectionChargingID(long l) throws ValidationException {
		AvpPDNConnectionChargingID avp = new AvpPDNConnectionChargingID(buffer, true, l);
		addAvp(avp);
		return avp;
	}
	
	
	public long getPDNConnectionChargingID()
		throws ValidationException {
			
		// Vendor id 0, the one the child is built and registered with; keep the two in step.
		DiameterUnsigned32Avp avp = (DiameterUnsigned32Avp) getAvp(
				2050, 
				0L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing PDNConnectionChargingID AVP", 2050);
		}

		return avp.getUnsigned32();
	}
	

	/**
	 * Appends a mandatory NodeId child. getNodeId reads it back by code 2064 and vendor 10415L.
	 */
	public AvpNodeId addNodeId(String u) throws ValidationException {
		AvpNodeId avp = new AvpNodeId(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String getNodeId()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				2064, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing NodeId AVP", 2064);
		}

		return avp.getUTF8String();
	}
	

	/**
	 * Stores only e.getCode(), so the child holds a plain integer and getEnum3GPPPDPType maps it
	 * back. A null e throws NullPointerException before any child is created or added.
	 */
	public Avp3GPPPDPType add3GPPPDPType(Enum3GPPPDPType e) throws ValidationException {
		Avp3GPPPDPType avp = new Avp3GPPPDPType(buffer, true, e.getCode());
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Returns the raw enumerated value, including codes the enum does not define, so callers can
	 * still see unknown values.
	 */
	public int get3GPPPDPType()
		throws ValidationException {
			
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(
				3, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPPDPType AVP", 3);
		}

		return avp.getInteger32();
	}
	
	/**
	 * Reads through get3GPPPDPType, so a missing child raises MissingAvpException before the enum
	 * check runs.
	 */
	public Enum3GPPPDPType getEnum3GPPPDPType()
		throws ValidationException {
			
		int i = get3GPPPDPType();
		// The raw getter accepts any 32-bit value. This one rejects codes the enum does not
		// define, raising InvalidAvpValueException with AVP code 3 and the offending value instead of
		// calling fromCode with it.
		if(!Enum3GPPPDPType.isValid(i)) {
			throw new InvalidAvpValueException(3, i);
		}

		return Enum3GPPPDPType.fromCode(i);
	}
	
	/**
	 * Each call appends another PDPAddress child, and getPDPAddresss returns all of them.
	 */
	public AvpPDPAddress addPDPAddress(InetAddress address) throws ValidationException {
		AvpPDPAddress avp = new AvpPDPAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Raw-byte overload of addPDPAddress, for an address already held as bytes.
	 */
	public AvpPDPAddress addPDPAddress(byte[] address) throws ValidationException {
		AvpPDPAddress avp = new AvpPDPAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Collects every child with code 1227 and vendor 10415L into an array, in the order getAvpList
	 * returns them. For example, with two such children the result has length 2, and index 0 holds
	 * the address of the first list element.
	 */
	public InetAddress[] getPDPAddresss()
		throws ValidationException {
			
		// The list is untyped, so each element is cast inside the loop. A child of another class
		// under this code would fail there.
		List avps = getAvpList(
				1227, 
				10415L);
				
		// No match is an error rather than an empty array, so a successful call always returns at
		// least one element.
		if(avps.isEmpty()) {
			throw new MissingAvpException("Missing PDPAddress AVP", 1227);
		}

		int size = avps.size();
		InetAddress[] result = new InetAddress[size];
		int i = 0;
		// i runs from 0 to size - 1 and fills exactly the slots allocated above.
		for(Iterator iter = avps.iterator(); iter.hasNext();) {
			DiameterAddressAvp avp = (DiameterAddressAvp) iter.next();
			result[i++] = avp.getAddress();
		}
				
		return result;
	}
	
	/**
	 * Byte-level twin of getPDPAddresss. It uses the same lookup and the same empty-list rule, and
	 * each entry holds the bytes from getRaw.
	 */
	public byte[][] getRawPDPAddresss()
		throws ValidationException {
			
		List avps = getAvpList(
				1227, 
				10415L);
				
		if(avps.isEmpty()) {
			throw new MissingAvpException("Missing PDPAddress AVP", 1227);
		}

		int size = avps.size();
		byte[][] result = new byte[size][];
		int i = 0;
		for(Iterator iter = avps.iterator(); iter.hasNext();) {
			DiameterAddressAvp avp = (DiameterAddressAvp) iter.next();
			result[i++] = avp.getRaw();
		}
				
		return result;
	}
	

	/**
	 * Appends another DynamicAddressFlag child holding e.getCode(). Repeated calls build the list
	 * that getDynamicAddressFlags reads.
	 */
	public AvpDynamicAddressFlag addDynamicAddressFlag(EnumDynamicAddressFlag e) throws ValidationException {
		AvpDynamicAddressFlag avp = new AvpDynamicAddressFlag(buffer, true, e.getCode());
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Returns the raw integer of every DynamicAddressFlag child in list order. Unlike the
	 * single-value enum getters, it checks no value against EnumDynamicAddressFlag.
	 */
	public int[] getDynamicAddressFlags()
		throws ValidationException {
			
		List avps = getAvpList(
				2051, 
				10415L);
				
		if(avps.isEmpty()) {
			throw new MissingAvpException("Missing DynamicAddressFlag AVP", 2051);
		}

		int size = avps.size();
		int[] result = new int[size];
		int i = 0;
		for(Iterator iter = avps.iterator(); iter.hasNext();) {
			DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) iter.next();
			result[i++] = avp.getInteger32();
		}
				
		return result;
	}
	

	/**
	 * Creates an empty mandatory QoSInformation group, appends it, and returns it so the caller
	 * can add its own children.
	 */
	public AvpQoSInformation addGroupedQoSInformation() throws ValidationException {
		AvpQoSInformation avp = new AvpQoSInformation(buffer, true);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Returns the group object that getAvp finds under code 1016, cast to AvpQoSInformation, so
	 * its own children can be read from it.
	 */
	public AvpQoSInformation getGroupedQoSInformation()
		throws ValidationException {
			
		AvpQoSInformation avp = (AvpQoSInformation) getAvp(
				1016, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing QoSInformation AVP", 1016);
		}

		return avp;
	}
	
	
	/**
	 * The InetAddress and byte overloads each append one mandatory SGSNAddress child.
	 */
	public AvpSGSNAddress addSGSNAddress(InetAddress address) throws ValidationException {
		AvpSGSNAddress avp = new AvpSGSNAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	public AvpSGSNAddress addSGSNAddress(byte[] address) throws ValidationException {
		AvpSGSNAddress avp = new AvpSGSNAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Reads the child with code 1228 through getAddress. getRawSGSNAddress returns the same
	 * child's bytes.
	 */
	public InetAddress getSGSNAddress()
		throws ValidationException {
			
		DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(
				1228, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing SGSNAddress AVP", 1228);
		}

		return avp.getAddress();
	}
	
	public byte[] getRawSGSNAddress()
		throws ValidationException {
			
		DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(
				1228, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing SGSNAddress AVP", 1228);
		}

		return avp.getRaw();
	}
	

	/**
	 * GGSNAddress follows the same pattern as SGSNAddress, with lookups under code 847.
	 */
	public AvpGGSNAddress addGGSNAddress(InetAddress address) throws ValidationException {
		AvpGGSNAddress avp = new AvpGGSNAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	public AvpGGSNAddress addGGSNAddress(byte[] address) throws ValidationException {
		AvpGGSNAddress avp = new AvpGGSNAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	public InetAddress getGGSNAddress()
		throws ValidationException {
			
		DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(
				847, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing GGSNAddress AVP", 847);
		}

		return avp.getAddress();
	}
	
	public byte[] getRawGGSNAddress()
		throws ValidationException {
			
		DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(
				847, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing GGSNAddress AVP", 847);
		}

		return avp.getRaw();
	}
	

	/**
	 * Appends an SGWAddress child. The getters below search for it under vendor id 0L.
	 */
	public AvpSGWAddress addSGWAddress(InetAddress address) throws ValidationException {
		AvpSGWAddress avp = new AvpSGWAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	public AvpSGWAddress addSGWAddress(byte[] address) throws ValidationException {
		AvpSGWAddress avp = new AvpSGWAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Searches code 2067 under vendor id 0L rather than the 10415L that most getters here use.
	 * Keep this pair in step with the one AvpSGWAddress is built with.
	 */
	public InetAddress getSGWAddress()
		throws ValidationException {
			
		DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(
				2067, 
				0L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing SGWAddress AVP", 2067);
		}

		return avp.getAddress();
	}
	
	public byte[] getRawSGWAddress()
		throws ValidationException {
			
		DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(
				2067, 
				0L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing SGWAddress AVP", 2067);
		}

		return avp.getRaw();
	}
	

	/**
	 * The CGAddress overloads each append one mandatory child, and the getters look it up by code
	 * 846.
	 */
	public AvpCGAddress addCGAddress(InetAddress address) throws ValidationException {
		AvpCGAddress avp = new AvpCGAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	public AvpCGAddress addCGAddress(byte[] address) throws ValidationException {
		AvpCGAddress avp = new AvpCGAddress(buffer, true, address);
		addAvp(avp);
		return avp;
	}
	
	public InetAddress getCGAddress()
		throws ValidationException {
			
		DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(
				846, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing CGAddress AVP", 846);
		}

		return avp.getAddress();
	}
	
	public byte[] getRawCGAddress()
		throws ValidationException {
			
		DiameterAddressAvp avp = (DiameterAddressAvp) getAvp(
				846, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing CGAddress AVP", 846);
		}

		return avp.getRaw();
	}
	

	/**
	 * Appends a ServingNodeType child holding e.getCode(). getEnumServingNodeType maps it back.
	 */
	public AvpServingNodeType addServingNodeType(EnumServingNodeType e) throws ValidationException {
		AvpServingNodeType avp = new AvpServingNodeType(buffer, true, e.getCode());
		addAvp(avp);
		return avp;
	}
	
	public int getServingNodeType()
		throws ValidationException {
			
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(
				2047, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing ServingNodeType AVP", 2047);
		}

		return avp.getInteger32();
	}
	
	/**
	 * Calls getServingNodeType, so a missing child raises MissingAvpException first. An integer
	 * that isValid rejects raises InvalidAvpValueException carrying 2047 and that integer, so it
	 * never reaches fromCode.
	 */
	public EnumServingNodeType getEnumServingNodeType()
		throws ValidationException {
			
		int i = getServingNodeType();
		if(!EnumServingNodeType.isValid(i)) {
			throw new InvalidAvpValueException(2047, i);
		}

		return EnumServingNodeType.fromCode(i);
	}
	

	/**
	 * Stores e.getCode() for SGWChange. Both the raw and the enum getter below read code 2065.
	 */
	public AvpSGWChange addSGWChange(EnumSGWChange e) throws ValidationException {
		AvpSGWChange avp = new AvpSGWChange(buffer, true, e.getCode());
		addAvp(avp);
		return avp;
	}
	
	public int getSGWChange()
		throws ValidationException {
			
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(
				2065, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing SGWChange AVP", 2065);
		}

		return avp.getInteger32();
	}
	
	/**
	 * Delegates to getSGWChange, so absence is reported before validity.
	 */
	public EnumSGWChange getEnumSGWChange()
		throws ValidationException {
			
		int i = getSGWChange();
		// Unknown codes raise InvalidAvpValueException tagged with 2065 rather than reaching
		// fromCode.
		if(!EnumSGWChange.isValid(i)) {
			throw new InvalidAvpValueException(2065, i);
		}

		return EnumSGWChange.fromCode(i);
	}
	

	/**
	 * The string children from here down to 3GPPChargingCharacteristics share one pattern. The add
	 * method appends a mandatory child, and the getter finds it by code, casts it to
	 * DiameterUTF8StringAvp and returns getUTF8String.
	 */
	public Avp3GPPIMSIMCCMNC add3GPPIMSIMCCMNC(String u) throws ValidationException {
		Avp3GPPIMSIMCCMNC avp = new Avp3GPPIMSIMCCMNC(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPIMSIMCCMNC()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				8, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPIMSIMCCMNC AVP", 8);
		}

		return avp.getUTF8String();
	}
	

	/**
	 * Appends an IMSIUnauthenticatedFlag child holding e.getCode().
	 */
	public AvpIMSIUnauthenticatedFlag addIMSIUnauthenticatedFlag(EnumIMSIUnauthenticatedFlag e) throws ValidationException {
		AvpIMSIUnauthenticatedFlag avp = new AvpIMSIUnauthenticatedFlag(buffer, true, e.getCode());
		addAvp(avp);
		return avp;
	}
	
	public int getIMSIUnauthenticatedFlag()
		throws ValidationException {
			
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(
				2308, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing IMSIUnauthenticatedFlag AVP", 2308);
		}

		return avp.getInteger32();
	}
	
	/**
	 * Reads through getIMSIUnauthenticatedFlag, so a missing child is reported before the enum
	 * check.
	 */
	public EnumIMSIUnauthenticatedFlag getEnumIMSIUnauthenticatedFlag()
		throws ValidationException {
			
		int i = getIMSIUnauthenticatedFlag();
		// Unknown codes raise InvalidAvpValueException tagged with 2308; getIMSIUnauthenticatedFlag
		// still returns them.
		if(!EnumIMSIUnauthenticatedFlag.isValid(i)) {
			throw new InvalidAvpValueException(2308, i);
		}

		return EnumIMSIUnauthenticatedFlag.fromCode(i);
	}
	

	public Avp3GPPGGSNMCCMNC add3GPPGGSNMCCMNC(String u) throws ValidationException {
		Avp3GPPGGSNMCCMNC avp = new Avp3GPPGGSNMCCMNC(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPGGSNMCCMNC()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				9, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPGGSNMCCMNC AVP", 9);
		}

		return avp.getUTF8String();
	}
	

	public Avp3GPPNSAPI add3GPPNSAPI(String u) throws ValidationException {
		Avp3GPPNSAPI avp = new Avp3GPPNSAPI(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPNSAPI()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				10, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPNSAPI AVP", 10);
		}

		return avp.getUTF8String();
	}
	

	public AvpCalledStationId addCalledStationId(String u) throws ValidationException {
		AvpCalledStationId avp = new AvpCalledStationId(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Unlike the neighbouring string getters, this one searches code 30 under vendor 0L.
	 */
	public String getCalledStationId()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				30, 
				0L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing CalledStationId AVP", 30);
		}

		return avp.getUTF8String();
	}
	

	public Avp3GPPSessionStopIndicator add3GPPSessionStopIndicator(String u) throws ValidationException {
		Avp3GPPSessionStopIndicator avp = new Avp3GPPSessionStopIndicator(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPSessionStopIndicator()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				11, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPSessionStopIndicator AVP", 11);
		}

		return avp.getUTF8String();
	}
	

	public Avp3GPPSelectionMode add3GPPSelectionMode(String u) throws ValidationException {
		Avp3GPPSelectionMode avp = new Avp3GPPSelectionMode(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPSelectionMode()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				12, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPSelectionMode AVP", 12);
		}

		return avp.getUTF8String();
	}
	

	public Avp3GPPChargingCharacteristics add3GPPChargingCharacteristics(String u) throws ValidationException {
		Avp3GPPChargingCharacteristics avp = new Avp3GPPChargingCharacteristics(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPChargingCharacteristics()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				13, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPChargingCharacteristics AVP", 13);
		}

		return avp.getUTF8String();
	}
	

	/**
	 * Stores e.getCode() for ChargingCharacteristicsSelectionMode, which is read back under code
	 * 2066.
	 */
	public AvpChargingCharacteristicsSelectionMode addChargingCharacteristicsSelectionMode(EnumChargingCharacteristicsSelectionMode e) throws ValidationException {
		AvpChargingCharacteristicsSelectionMode avp = new AvpChargingCharacteristicsSelectionMode(buffer, true, e.getCode());
		addAvp(avp);
		return avp;
	}
	
	public int getChargingCharacteristicsSelectionMode()
		throws ValidationException {
			
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(
				2066, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing ChargingCharacteristicsSelectionMode AVP", 2066);
		}

		return avp.getInteger32();
	}
	
	/**
	 * Delegates to getChargingCharacteristicsSelectionMode, so MissingAvpException comes before
	 * any enum check.
	 */
	public EnumChargingCharacteristicsSelectionMode getEnumChargingCharacteristicsSelectionMode()
		throws ValidationException {
			
		int i = getChargingCharacteristicsSelectionMode();
		// Unknown codes raise InvalidAvpValueException tagged with 2066 rather than reaching
		// fromCode.
		if(!EnumChargingCharacteristicsSelectionMode.isValid(i)) {
			throw new InvalidAvpValueException(2066, i);
		}

		return EnumChargingCharacteristicsSelectionMode.fromCode(i);
	}
	

	public Avp3GPPSGSNMCCMNC add3GPPSGSNMCCMNC(String u) throws ValidationException {
		Avp3GPPSGSNMCCMNC avp = new Avp3GPPSGSNMCCMNC(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPSGSNMCCMNC()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				18, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPSGSNMCCMNC AVP", 18);
		}

		return avp.getUTF8String();
	}
	
	/**
	 * 3GPPMSTimeZone is an octet-string child. The String and byte overloads append the same kind
	 * of child, and the getters return either the String form or the getRaw bytes from code 23.
	 */
	public Avp3GPPMSTimeZone add3GPPMSTimeZone(String o) throws ValidationException {
		Avp3GPPMSTimeZone avp = new Avp3GPPMSTimeZone(buffer, true, o);
		addAvp(avp);
		return avp;
	}
	
	public Avp3GPPMSTimeZone add3GPPMSTimeZone(byte[] octetString) throws ValidationException {
		Avp3GPPMSTimeZone avp = new Avp3GPPMSTimeZone(buffer, true, octetString);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPMSTimeZone()
		throws ValidationException {
			
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(
				23, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPMSTimeZone AVP", 23);
		}

		return avp.getOctetString();
	}
	
	public byte[] getRaw3GPPMSTimeZone()
		throws ValidationException {
			
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(
				23, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPMSTimeZone AVP", 23);
		}

		return avp.getRaw();
	}
	
	/**
	 * Appends a mandatory UTF8String child, which is read back under code 1004.
	 */
	public AvpChargingRuleBaseName addChargingRuleBaseName(String u) throws ValidationException {
		AvpChargingRuleBaseName avp = new AvpChargingRuleBaseName(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	public String getChargingRuleBaseName()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				1004, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing ChargingRuleBaseName AVP", 1004);
		}

		return avp.getUTF8String();
	}
	
	/**
	 * Follows the same octet-string pattern as 3GPPMSTimeZone, under code 22. The byte overload
	 * and getRaw3GPPUserLocationInfo avoid any String conversion of the content.
	 */
	public Avp3GPPUserLocationInfo add3GPPUserLocationInfo(String o) throws ValidationException {
		Avp3GPPUserLocationInfo avp = new Avp3GPPUserLocationInfo(buffer, true, o);
		addAvp(avp);
		return avp;
	}
	
	public Avp3GPPUserLocationInfo add3GPPUserLocationInfo(byte[] octetString) throws ValidationException {
		Avp3GPPUserLocationInfo avp = new Avp3GPPUserLocationInfo(buffer, true, octetString);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPUserLocationInfo()
		throws ValidationException {
			
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(
				22, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPUserLocationInfo AVP", 22);
		}

		return avp.getOctetString();
	}
	
	public byte[] getRaw3GPPUserLocationInfo()
		throws ValidationException {
			
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(
				22, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPUserLocationInfo AVP", 22);
		}

		return avp.getRaw();
	}
	

	/**
	 * Creates an empty UserCSGInformation group for the caller to fill.
	 * getGroupedUserCSGInformation finds it under code 2319.
	 */
	public AvpUserCSGInformation addGroupedUserCSGInformation() throws ValidationException {
		AvpUserCSGInformation avp = new AvpUserCSGInformation(buffer, true);
		addAvp(avp);
		return avp;
	}
	
	public AvpUserCSGInformation getGroupedUserCSGInformation()
		throws ValidationException {
			
		AvpUserCSGInformation avp = (AvpUserCSGInformation) getAvp(
				2319, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing UserCSGInformation AVP", 2319);
		}

		return avp;
	}
	

	public Avp3GPP2BSID add3GPP2BSID(String u) throws ValidationException {
		Avp3GPP2BSID avp = new Avp3GPP2BSID(buffer, true, u);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Searches code 9010 under vendor id 5535L. This is the only getter here with that vendor id;
	 * the others use 10415L or 0L.
	 */
	public String get3GPP2BSID()
		throws ValidationException {
			
		DiameterUTF8StringAvp avp = (DiameterUTF8StringAvp) getAvp(
				9010, 
				5535L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPP2BSID AVP", 9010);
		}

		return avp.getUTF8String();
	}
	
	/**
	 * Follows the octet-string pattern again, under code 21.
	 */
	public Avp3GPPRATType add3GPPRATType(String o) throws ValidationException {
		Avp3GPPRATType avp = new Avp3GPPRATType(buffer, true, o);
		addAvp(avp);
		return avp;
	}
	
	public Avp3GPPRATType add3GPPRATType(byte[] octetString) throws ValidationException {
		Avp3GPPRATType avp = new Avp3GPPRATType(buffer, true, octetString);
		addAvp(avp);
		return avp;
	}
	
	public String get3GPPRATType()
		throws ValidationException {
			
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(
				21, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPRATType AVP", 21);
		}

		return avp.getOctetString();
	}
	
	public byte[] getRaw3GPPRATType()
		throws ValidationException {
			
		DiameterOctetStringAvp avp = (DiameterOctetStringAvp) getAvp(
				21, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing 3GPPRATType AVP", 21);
		}

		return avp.getRaw();
	}
	

	/**
	 * Creates an empty PSFurnishChargingInformation group and returns it for the caller to fill.
	 * It is read back by code 865.
	 */
	public AvpPSFurnishChargingInformation addGroupedPSFurnishChargingInformation() throws ValidationException {
		AvpPSFurnishChargingInformation avp = new AvpPSFurnishChargingInformation(buffer, true);
		addAvp(avp);
		return avp;
	}
	
	public AvpPSFurnishChargingInformation getGroupedPSFurnishChargingInformation()
		throws ValidationException {
			
		AvpPSFurnishChargingInformation avp = (AvpPSFurnishChargingInformation) getAvp(
				865, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing PSFurnishChargingInformation AVP", 865);
		}

		return avp;
	}
	

	/**
	 * Stores e.getCode() for PDPContextType under code 1247.
	 */
	public AvpPDPContextType addPDPContextType(EnumPDPContextType e) throws ValidationException {
		AvpPDPContextType avp = new AvpPDPContextType(buffer, true, e.getCode());
		addAvp(avp);
		return avp;
	}
	
	public int getPDPContextType()
		throws ValidationException {
			
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(
				1247, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing PDPContextType AVP", 1247);
		}

		return avp.getInteger32();
	}
	
	/**
	 * Reads through getPDPContextType, so absence is reported before validity.
	 */
	public EnumPDPContextType getEnumPDPContextType()
		throws ValidationException {
			
		int i = getPDPContextType();
		// Unknown codes raise InvalidAvpValueException tagged with 1247; the raw getter still returns
		// them.
		if(!EnumPDPContextType.isValid(i)) {
			throw new InvalidAvpValueException(1247, i);
		}

		return EnumPDPContextType.fromCode(i);
	}
	

	/**
	 * Creates an empty OfflineCharging group, which is found again under code 1278.
	 */
	public AvpOfflineCharging addGroupedOfflineCharging() throws ValidationException {
		AvpOfflineCharging avp = new AvpOfflineCharging(buffer, true);
		addAvp(avp);
		return avp;
	}
	
	public AvpOfflineCharging getGroupedOfflineCharging()
		throws ValidationException {
			
		AvpOfflineCharging avp = (AvpOfflineCharging) getAvp(
				1278, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing OfflineCharging AVP", 1278);
		}

		return avp;
	}
	

	/**
	 * Each call appends another TrafficDataVolumes group, so several can sit side by side.
	 * getGroupedTrafficDataVolumess returns all of them.
	 */
	public AvpTrafficDataVolumes addGroupedTrafficDataVolumes() throws ValidationException {
		AvpTrafficDataVolumes avp = new AvpTrafficDataVolumes(buffer, true);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Returns every TrafficDataVolumes group in list order, cast from the untyped list. An empty
	 * list raises MissingAvpException rather than returning a zero-length array.
	 */
	public AvpTrafficDataVolumes[] getGroupedTrafficDataVolumess()
		throws ValidationException {
			
		List avps = getAvpList(
				2046, 
				10415L);
				
		if(avps.isEmpty()) {
			throw new MissingAvpException("Missing TrafficDataVolumes AVP", 2046);
		}

		int size = avps.size();
		AvpTrafficDataVolumes[] result = new AvpTrafficDataVolumes[size];
		int i = 0;
		for(Iterator iter = avps.iterator(); iter.hasNext();) {
			AvpTrafficDataVolumes avp = (AvpTrafficDataVolumes) iter.next();
			result[i++] = avp;
		}
				
		return result;
	}
	

	/**
	 * Appends another ServiceDataContainer group on each call, so several can be present.
	 */
	public AvpServiceDataContainer addGroupedServiceDataContainer() throws ValidationException {
		AvpServiceDataContainer avp = new AvpServiceDataContainer(buffer, true);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Applies the same collection rule as getGroupedTrafficDataVolumess, for code 2040.
	 */
	public AvpServiceDataContainer[] getGroupedServiceDataContainers()
		throws ValidationException {
			
		List avps = getAvpList(
				2040, 
				10415L);
				
		if(avps.isEmpty()) {
			throw new MissingAvpException("Missing ServiceDataContainer AVP", 2040);
		}

		int size = avps.size();
		AvpServiceDataContainer[] result = new AvpServiceDataContainer[size];
		int i = 0;
		for(Iterator iter = avps.iterator(); iter.hasNext();) {
			AvpServiceDataContainer avp = (AvpServiceDataContainer) iter.next();
			result[i++] = avp;
		}
				
		return result;
	}
	

	/**
	 * The only add method here that takes the mandatory flag from the caller; every other one
	 * passes true.
	 */
	public AvpUserEquipmentInfo addGroupedUserEquipmentInfo(boolean mandatory) throws ValidationException {
		AvpUserEquipmentInfo avp = new AvpUserEquipmentInfo(buffer, mandatory);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Searches code 458 under vendor 0L.
	 */
	public AvpUserEquipmentInfo getGroupedUserEquipmentInfo()
		throws ValidationException {
			
		AvpUserEquipmentInfo avp = (AvpUserEquipmentInfo) getAvp(
				458, 
				0L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing UserEquipmentInfo AVP", 458);
		}

		return avp;
	}
	

	public AvpTerminalInformation addGroupedTerminalInformation() throws ValidationException {
		AvpTerminalInformation avp = new AvpTerminalInformation(buffer, true);
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Searches code 1401 under vendor 0L.
	 */
	public AvpTerminalInformation getGroupedTerminalInformation()
		throws ValidationException {
			
		AvpTerminalInformation avp = (AvpTerminalInformation) getAvp(
				1401, 
				0L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing TerminalInformation AVP", 1401);
		}

		return avp;
	}
	

	/**
	 * Wraps the Date in a StartTime child. getStartTime returns it through getTime.
	 */
	public AvpStartTime addStartTime(Date t) throws ValidationException {
		AvpStartTime avp = new AvpStartTime(buffer, true, t);
		addAvp(avp);
		return avp;
	}
	
	public Date getStartTime()
		throws ValidationException {
			
		DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(
				2041, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing StartTime AVP", 2041);
		}

		return avp.getTime();
	}
	

	/**
	 * StopTime mirrors StartTime, under code 2042.
	 */
	public AvpStopTime addStopTime(Date t) throws ValidationException {
		AvpStopTime avp = new AvpStopTime(buffer, true, t);
		addAvp(avp);
		return avp;
	}
	
	public Date getStopTime()
		throws ValidationException {
			
		DiameterTimeAvp avp = (DiameterTimeAvp) getAvp(
				2042, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing StopTime AVP", 2042);
		}

		return avp.getTime();
	}
	

	/**
	 * Takes a plain int, not an enum, so any 32-bit value is passed on to AvpChangeCondition.
	 * getChangeCondition returns it unchecked.
	 */
	public AvpChangeCondition addChangeCondition(int i) throws ValidationException {
		AvpChangeCondition avp = new AvpChangeCondition(buffer, true, i);
		addAvp(avp);
		return avp;
	}
	
	public int getChangeCondition()
		throws ValidationException {
			
		DiameterInteger32Avp avp = (DiameterInteger32Avp) getAvp(
				2037, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing ChangeCondition AVP", 2037);
		}

		return avp.getInteger32();
	}
	

	/**
	 * Diagnostics works like ChangeCondition, with a plain int in and a plain int out, under code
	 * 2039.
	 */
	public AvpDiagnostics addDiagnostics(int i) throws ValidationException {
		AvpDiagnostics avp = new AvpDiagnostics(buffer, true, i);
		addAvp(avp);
		return avp;
	}
	
	public int getDiagnostics()
		throws ValidationException {
			
		DiameterInteger32Avp avp = (DiameterInteger32Avp) getAvp(
				2039, 
				10415L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing Diagnostics AVP", 2039);
		}

		return avp.getInteger32();
	}
	

	/**
	 * Stores e.getCode() for LowPriorityIndicator.
	 */
	public AvpLowPriorityIndicator addLowPriorityIndicator(EnumLowPriorityIndicator e) throws ValidationException {
		AvpLowPriorityIndicator avp = new AvpLowPriorityIndicator(buffer, true, e.getCode());
		addAvp(avp);
		return avp;
	}
	
	/**
	 * Searches code 2602 under vendor 0L, not 10415L.
	 */
	public int getLowPriorityIndicator()
		throws ValidationException {
			
		DiameterEnumeratedAvp avp = (DiameterEnumeratedAvp) getAvp(
				2602, 
				0L);
				
		if(avp == null) {
			throw new MissingAvpException("Missing LowPriorityIndicator AVP", 2602);
		}

		return avp.getInteger32();
	}
	
	/**
	 * Reads through getLowPriorityIndicator, so absence is reported before validity.
	 */
	public EnumLowPriorityIndicator getEnumLowPriorityIndicator()
		throws ValidationException {
			
		int i = getLowPriorityIndicator();
		// Unknown codes raise InvalidAvpValueException tagged with 2602; the raw getter still returns
		// them.
		if(!EnumLowPriorityIndicator.isValid(i)) {
			throw new InvalidAvpValueException(2602, i);
		}

		return EnumLowPriorityIndicator.fromCode(i);
	}
	

	/**
	 * Builds a fresh instance over the given buffer and offset through the two-argument
	 * constructor. Nothing from this instance is carried over.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		
		return new AvpPSInformation(buffer, offset);
	}
	
	/**
	 * The base checks run first, then the PSInformation rules over the full child list. A failure
	 * in either propagates as AbstractDiameterException and stops the rest.
	 */
	@Override
	protected void validate() throws AbstractDiameterException {
	
		super.validate();
		validator.validate(getAvpList());
	}

	/**
	 * The M and V rules report Must and the P rule reports May for every instance, whatever
	 * mandatory value the constructor received.
	 */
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
	
	/**
	 * Returns the Ro application id from Standard, the same for every instance.
	 */
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
