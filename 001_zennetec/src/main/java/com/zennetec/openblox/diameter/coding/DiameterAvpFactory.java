package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.AvpRegistry;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.collections.LongKeyMap;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.avp.AvpOriginStateId;
import com.zennetec.openblox.diameter.exceptions.OutOfResourcesException;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory class for Diameter AVPs. Registers known AVPs and parses
 * AVPs from buffers.  
 * 
 */
public class DiameterAvpFactory extends AvpRegistry {
	
	private static final Logger logger = Logger.getLogger(DiameterAvpFactory.class.getName());
	
	/**
	 * The outer key combines the registration key code and the vendor ID; the inner key combines
	 * the AVP code and the vendor ID.
	 */
	private final LongKeyMap<LongKeyMap<DiameterAvp>> avpsByKey;
	private final LongKeyMap<Map<String, DiameterAvp>> namedAvpsByKey;

	public DiameterAvpFactory() {
		avpsByKey = new LongKeyMap<LongKeyMap<DiameterAvp>>();			
		namedAvpsByKey = new LongKeyMap<Map<String, DiameterAvp>>();			
	}
	
	/**
	 * Returns the code of the specified AVP.
	 * 
	 * @param name the name of the AVP
	 * @return the code of the specified AVP
	 */
	public int getCode(String name) {
		// This returns the first name match in the map's iteration order, or -1 when no registered
		// AVP has the name.
		Iterator<Map<String, DiameterAvp>> it = namedAvpsByKey.values().iterator();
		while (it.hasNext()) {
			DiameterAvp avp = it.next().get(name);
			if (avp != null) {
				return avp.getCode();
			}
		}
		return -1;
	}
	
	/**
	 * Returns the code of the specified AVP.
	 * 
	 * @param name the name of the AVP
	 * @return the code of the specified AVP
	 */
	public int getCode(String name, long applicationId, long vendorId) {
		long key = combineKey(applicationId, vendorId);
		Map<String, DiameterAvp> namedAvps = namedAvpsByKey.get(key);
		if (namedAvps != null) {
			DiameterAvp avp = namedAvps.get(name);
			if (avp != null) {
				return avp.getCode();
			}
		}
		return -1;
	}
	
	/**
	 * Returns the vendor ID of the specified AVP.
	 * 
	 * @param name the name of the AVP
	 * @return the vendor ID of the specified AVP
	 */
	public long getVendorId(String name) {
		Iterator<Map<String, DiameterAvp>> it = namedAvpsByKey.values().iterator();
		while (it.hasNext()) {
			DiameterAvp avp = it.next().get(name);
			if (avp != null) {
				return avp.getVendorId();
			}
		}
		// This returns -1 when the name is unknown, distinct from the vendor ID 0 used for AVPs
		// without the V flag.
		return -1L;
	}
	
	/**
	 * Returns the type of the AVP (corresponding to real type) that 
	 * is corresponding to the specified code.
	 * 
	 * @param applicationId identification of the application using the AVP
	 * @param vendorId vendor ID specifying appplication specific use of AVP	
	 * @param code the AVP code
	 * @return the type of the AVP (corresponding to real type) that 
	 * 	    is corresponding to the specified code
	 */
	public AvpFormat getType(long code, long vendorId, long applicationId) {
		DiameterAvp avp = getKnownAvp(code, vendorId, applicationId);
		if (avp == null) {
			return AvpFormat.Unknown;
		}
		return avp.getAvpFormat();
	}
	
	/**
	 * Returns AVP for given parameters. Returns null if nothing found.
	 * 
	 * @param applicationId identification of the application using the AVP
	 * @param vendorId vendor ID specifying appplication specific use of AVP	
	 * @param code the AVP code
	 * @return the known AVP corresponding to the specified code, or null
	 */
	public DiameterAvp getKnownAvp(long code, long vendorId, long applicationId) {
		
		// Try to find AVP
		DiameterAvp avp = findAvp(code, vendorId, applicationId);
		
		// If not found try application independent lookup
		if (avp == null && applicationId != 0) {
			// If no application-specific registration exists, the lookup retries under application
			// 0.
			avp = findAvp(code, vendorId, 0);
		}

		return avp;
	}

	@Override
	protected void handleAvp(Avp avp) {
		DiameterAvp diameterAvp = (DiameterAvp) avp;
		int code = diameterAvp.getCode();
		long vendorId = diameterAvp.getVendorId();
		long key = combineKey(registering == null ? diameterAvp.getKeyCode() : registering.applicationId, vendorId);
		
		// Map name to AVP
		Map<String, DiameterAvp> namedAvps = namedAvpsByKey.get(key);
		if (namedAvps == null) {
			namedAvps = new HashMap<String, DiameterAvp>(50);
			namedAvpsByKey.put(key, namedAvps);
		}
		namedAvps.put(diameterAvp.getName(), diameterAvp);
		
		// Map corresponding value to AVP
		LongKeyMap<DiameterAvp> avps = avpsByKey.get(key);
		if (avps == null) {
			avps = new LongKeyMap<DiameterAvp>();
			avpsByKey.put(key, avps);
		}
		// A later registration with the same key replaces the earlier one; a warning is logged
		// only when the two differ.
		DiameterAvp oldAvp = avps.put(combineKey(code, vendorId), diameterAvp);
		if (oldAvp != null && false == diameterAvp.equals(oldAvp)) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.OVERRIDING, oldAvp, diameterAvp, avps, null);
		}
	}

	@Override
	protected StandardType getStandardType() {
		return StandardType.Diameter;
	}

	@Override
	protected void handleMessage(Message message) throws ValidationException {
		DiameterMessage diameterMessage = (DiameterMessage) message; 
		// The Diameter message header is 20 bytes, so the AVP list starts 20 bytes after the
		// message offset and is 20 bytes shorter than the message.
		int avpListLength = diameterMessage.getMessageLength() - DiameterMessage.HEADER_LENGTH;
		int avpListStart = diameterMessage.getOffset() + DiameterMessage.HEADER_LENGTH;
		
		parseAvps(diameterMessage.getBuffer(), diameterMessage.getAvpSet(), avpListStart, avpListLength, 
			diameterMessage.isRequest(), diameterMessage.getApplicationId(), diameterMessage);
	}
	
	LongKeyMap<Map<String, DiameterAvp>> getNamedAvps() {
		return namedAvpsByKey;
	}

	AvpSet parseAvpSet(ByteBuffer sharedBuffer, int offset, 
			int length, long applicationId) {
		AvpSet avpSet = new AvpSet();
		try {
			// A parse failure is logged and the AVPs parsed so far are still returned.
			parseAvps(sharedBuffer, avpSet, offset, length, false, applicationId, null);
		} catch (ValidationException e) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_AVP_LIST, sharedBuffer, e);
		}
		return avpSet;
	}
	
    private void parseAvps(ByteBuffer sharedBuffer, AvpSet avpSet, int offset, int length,
    			boolean isRequest, long applicationId, DiameterMessage diameterMessage) throws ValidationException {
    	
        int index = offset;
        while (index < offset + length) { // Iterate over all AVPs
            long code = DiameterCodecUtils.getAvpCode(sharedBuffer, index);
            long vendorId = DiameterCodecUtils.getAvpVendorId(sharedBuffer, index);

            DiameterAvp avp = createAvp(sharedBuffer, index, code, vendorId, applicationId);
            
            // Reject AVPs with an invalid length
            int avpLength = avp.getLength();
            // A length below the header length, including 0, would stop the index from advancing.
            // A length beyond the remaining bytes would read past this list. Either case aborts
            // the whole parse.
            if (avpLength < avp.getHeaderLength() || avpLength > offset + length - index) {
            	throw new OutOfResourcesException(avp);
            }
            
            // Handle grouped AVPs
            if (DiameterGroupedAvp.class.isInstance(avp)) {
            	DiameterGroupedAvp gavp = (DiameterGroupedAvp) avp;

            	// Initialize grouped AVP
            	int headerLength = gavp.getHeaderLength();
            	// The inner AVPs are parsed into the grouped AVP's own set, with the parent
            	// message omitted. Fields extracted from specific codes are therefore taken only
            	// from top-level AVPs.
            	int groupedAvpLength = DiameterCodecUtils.getAvpLength(sharedBuffer, index) - headerLength; 
            	parseAvps(sharedBuffer, gavp.avpSet, index + headerLength, groupedAvpLength, isRequest, applicationId, null);
            }
            
            // Validate M, V, and P bits
            if (isRequest && MessageHelper.checkProtocolErrors) {
            	// Flag-rule validation applies only to requests and only when protocol-error
            	// checking is switched on.
            	avp.validate();
            }

            // Extract information from specific AVPs
            if (diameterMessage != null) {
            	if (code == AvpOriginStateId.code && DiameterUnsigned32Avp.class.isInstance(avp)) {
            		// The value is read only when code 278 is parsed as an Unsigned32
            		// AVP.
            		diameterMessage.originStateId = ((DiameterUnsigned32Avp) avp).getUnsigned32();
            	}
            }
            
            if (diameterMessage != null &&
            	isRequest == false && code == 418L) {
            	// The result stays 0 when the AVP has an unexpected type, which disables failover
            	// just as an explicit 0 does. Any nonzero value enables failover.
            	int sessionFailover = 0;
            	if (DiameterVendorSpecificAvp.class.isInstance(avp)) {
           			sessionFailover = ((DiameterVendorSpecificAvp) avp).getInteger32();
            	} else if (DiameterInteger32Avp.class.isInstance(avp)) {
           			sessionFailover = ((DiameterInteger32Avp) avp).getInteger32();
            	} else {
        			LoggingUtils.log(logger, Level.FINE, LoggingEnum.UNEXPECTED, avp, null);
            	}
           		if (sessionFailover == 0) {
           			((DiameterAnswer) diameterMessage).setPerformFailover(false);
           		} else {
           			((DiameterAnswer) diameterMessage).setPerformFailover(true);
           		}
            }
            
            // Insert AVP in ordered AVP list
            avpSet.addAvp(avp);
            
            // Proceed with next AVP + padding
            index += DiameterCodecUtils.getPaddedLength(avpLength);
        }
    }
    
    private DiameterAvp createAvp(ByteBuffer sharedBuffer, int offset, long code, 
    			long vendorId, long applicationId) {
    	
		DiameterAvp avp = getKnownAvp(code, vendorId, applicationId);
		if (avp == null) {
			
			// There is no AVP registered that corresponds to the AVP 
			// in the message. Create a vendor specific AVP as a container 
			// instead.
			return new DiameterVendorSpecificAvp(this, sharedBuffer, offset, applicationId);
		} else {
			// The AVP is known to the stack, let the registered AVP 
			// create a new AVP corresponding to the AVP in the message. 
			return avp.parse(sharedBuffer, offset);
		}
    }
    
	private static long combineKey(long key1, long key2) {
		// The second key fills the high 32 bits. For example, combineKey(5, 10) = (10 << 32) | 5 =
		// 42949672965.
		return (key2 << 32) | key1;
	}
	
	private DiameterAvp findAvp(long code, long vendorId, long applicationId) {
		long key = combineKey(applicationId, vendorId);
		LongKeyMap<DiameterAvp> avps = avpsByKey.get(key);
		if(avps != null) {
			return avps.get(combineKey(code, vendorId));
		}
		return null;
	}
}
