package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container class for a set of Diameter AVPs.
 * Provides methods for finding an AVP by code.
 * Provides a list of all AVPs in the set. 
 * 
 */
public class AvpSet {
	
	// A list of all AVPs in the set
	private final List<DiameterAvp> avpList;
	
	// Maps AVP codes to the first AVP with the corresponding 
	// code in the set
	private final LicenseMap<DiameterAvp> avpIndex;

    /**
     * Creates a new empty AVP set. 
     */
    AvpSet() {
    	// Both sizes are initial capacities only; the list and the index grow as AVPs are added.
    	avpList = new ArrayList<DiameterAvp>(50);
    	avpIndex = new LicenseMap<DiameterAvp>(50);
    }
    
    /**
     * Adds the specified new AVP to the set.
     * @param avp the AVP to add
     */
    public void addAvp(DiameterAvp avp) {
    	
    	// Add AVP to the AVP list
    	avpList.add(avp);
    	
    	// Add AVP to AVP index
    	int avpCode = avp.getCode();
		// avpIndex always holds the first AVP added for each code; later AVPs with that code are
		// reached only through the nextAvp chain.
		DiameterAvp avpInMap = avpIndex.get(avpCode);
    	if (avpInMap == null) {
    		
    		// No AVP with the corresponding code in the set yet,
    		// add specified AVP to map
    		avpIndex.put(avpCode, avp);
    	} else {
    		
    		// AVP with the corresponding code is already in set.
    		// Get last AVP in corresponding code chain.
	    	DiameterAvp lastAvpWithCode = avpInMap;
			// The chain is walked from its head on every append, so adding n AVPs with the same
			// code costs time proportional to n squared. Appending at the tail keeps the chain in
			// insertion order, matching avpList.
			while (lastAvpWithCode.hasNext()) {
				lastAvpWithCode = lastAvpWithCode.getNextAvp();
	    	}
	    	
	    	// Insert last AVP with same code in the chain of AVPs 
			// with the same code.
			lastAvpWithCode.setNextAvp(avp);
    	}
    }
	
    /**
     * Removes the AVPs with the specified code from the set.
     * Any additional occurrences of AVPs with the corresponding 
     * code will also be removed. 
     * 
     * @param code AVP code
     */
	public void removeAvp(int code) {
		
		// Get all AVPs in the set with the corresponding code and remove them
		DiameterAvp avpInSet = avpIndex.get(code);
		// Each AVP in the code chain is removed from avpList by object, and the index entry is
		// dropped afterwards, so no AVP with this code is left reachable by getAvp or getAvps.
		while (avpInSet != null) {
			
			// Remove AVP from AVP list
			avpList.remove(avpInSet);
			
			// Proceed with the next AVP in the code chain
			avpInSet = avpInSet.getNextAvp();
		}
		
		// Remove AVP from the AVP index
		avpIndex.remove(code);
	}
    
    /**
     * Returns an unmodifiable list of the contained AVPs, supporting 
     * multiple occurrences of AVPs with the same code, e.g. Route-Record. 
     * 
     * @return the list of AVPs
     */
    public List<DiameterAvp> getAvps() {
    	// The view reflects later addAvp and removeAvp calls; it holds every AVP in arrival order,
    	// including repeated codes.
    	return Collections.unmodifiableList(avpList);
    }
    
    /**
     * Returns a list containing all AVPs with the specified vendor ID.
     * 
     * @param vendorId the vendor ID of the AVPs
     * @return a list containing all AVPs with the specified vendor ID
     */
    public List<DiameterAvp> getVendorIdAvps(long vendorId) {
    	// This scans the whole list in arrival order because the index is keyed by code only.
    	List<DiameterAvp> avps = new ArrayList<DiameterAvp>();
    	for (DiameterAvp avpInSet : avpList) {
    		if (avpInSet.getVendorId() == vendorId) {
    			avps.add(avpInSet);
    		}
    	}
		return avps;
    }
    
    /**
     * Returns a list containing all AVPs with the specified code.
     * 
     * @param code the code of the AVPs
     * @return a list containing all AVPs with the specified code 
     */
    public List<DiameterAvp> getAvpList(int code) {
    	// When the code is absent an empty unmodifiable list is returned, never null.
    	List<DiameterAvp> avps = new ArrayList<DiameterAvp>(5);
    	DiameterAvp avp = avpIndex.get(code);
    	if (avp == null) {
    		return Collections.unmodifiableList(avps);
    	}
		avps.add(avp);
    	while (avp.hasNext()) {
    		avp = avp.getNextAvp();
    		avps.add(avp);
    	}
		return Collections.unmodifiableList(avps);
    }
    
    /**
     * Returns a list containing all AVPs with the specified code, 
     * or null if no such AVPs were found.  
     * 
     * @param code the code of the AVPs
     * @return a list containing all AVPs with the specified code, 
     * 		or null if no such AVPs were found.
     */
    public List<DiameterAvp> getAvpListOrNull(int code) {
    	// Unlike getAvpList(int), this scans avpList rather than the code index and returns null
    	// instead of an empty list when nothing matches.
    	List<DiameterAvp> avpList = null;
    	for (DiameterAvp avp : this.avpList) {
    		if (avp.getCode() == code) {
    			
    			// Initiate list if not initiated yet
    			if (avpList == null) {
    				avpList = new ArrayList<DiameterAvp>(5);
    			}
    			
    			// Add corresponding AVP
    			avpList.add(avp);
    		}
    	}
		
    	// Return null if no corresponding AVPs were found
    	if (avpList == null) {
    		return null;
    	}
    	
    	// Return list containing all found AVPs
    	return Collections.unmodifiableList(avpList);
    }
    
    /**
     * Returns a list containing all AVPs with the specified code, 
     * or null if no such AVPs were found.  
     * 
     * @param code the code of the AVPs
     * @param vendorId the vendor ID of the AVPs 
     * @return a list containing all AVPs with the specified code, 
     * 		or null if no such AVPs were found.
     */
    public List<DiameterAvp> getAvpListOrNull(int code, long vendorId) {
    	// The list is created lazily, so null is returned when no AVP matches both code and vendor
    	// ID.
    	List<DiameterAvp> avpList = null;
    	for (DiameterAvp avp : this.avpList) {
    		if ((avp.getCode() == code) && 
    		    (avp.getVendorId() == vendorId)) {
    			
    			// Initiate list if not initiated yet
    			if (avpList == null) {
    				avpList = new ArrayList<DiameterAvp>(5);
    			}
    			
    			// Add corresponding AVP
    			avpList.add(avp);
    		}
    	}
		return avpList;
    }
    
    /**
     * Returns a list of all AVPs with the specified vendor ID.
     * 
     * @param vendorId vendor ID for the AVP to find
     * @return a list containing all AVPs with the specified vendor ID 
     */
    public List<DiameterAvp> getAvpList(long vendorId) {
    	// The vendor matches are copied into a new list, so later changes to the set do not show
    	// up in the returned view.
    	List<DiameterAvp> avps = new ArrayList<DiameterAvp>(5);
    	List<DiameterAvp> avpListForVendorId = getVendorIdAvps(vendorId);
    	for (DiameterAvp avp : avpListForVendorId) {
    		avps.add(avp);
    	}
		return Collections.unmodifiableList(avps);
    }
    
    /**
     * Returns a list of all AVPs with the specified code and
     * vendor ID. 
     * 
     * @param code AVP code
     * @param vendorId vendor ID for the AVP to find
     * @return a list containing all AVPs with the specified code 
     * 	    and vendor ID
     */
    public List<DiameterAvp> getAvpList(int code, long vendorId) {
    	// Only the chain for this code is walked; the vendor ID filters within it. When no AVP has
    	// the code, an empty list is returned.
    	List<DiameterAvp> avps = new ArrayList<DiameterAvp>(5);
    	
    	// Get first AVP with corresponding code in the set
    	DiameterAvp avp = avpIndex.get(code);
    	if (avp == null) {
    		return avps;
    	}
    	
    	// Handle first corresponding AVP
    	if (avp.getVendorId() == vendorId) {
    		avps.add(avp);
    	}
   		
    	// Iterate over all AVPs in the corresponding AVP code chain 
    	while (avp.hasNext()) {
    		
    		// Get next AVP in code chain
    		avp = avp.getNextAvp();
    		
    		// Add corresponding AVPs to list
    		if (avp.getVendorId() == vendorId) {
    			avps.add(avp);
    		}
    	}
    	
    	// Return the list of all corresponding AVPs
		return Collections.unmodifiableList(avps);
    }
    
    /**
     * Returns the first AVP in the set with the specified code and 
     * vendor ID. 
     * 
     * @param code AVP code for AVP to find
     * @param vendorId vendor ID for the AVP to find
     * @return the first AVP in the set with the specified code
     * 	    and vendor ID, or null if no corresponding AVP 
     * 	    exists in the set. 
     */
    public DiameterAvp getAvp(int code, long vendorId) {
    	
    	// Get first AVP with corresponding code in the set
    	DiameterAvp avp = avpIndex.get(code);
    	
    	// Iterate over all AVPs in the corresponding AVP code chain 
    	while (avp != null) {
    		
    		// Return the first corresponding AVP
    		if (avp.getVendorId() == vendorId) {
    			// This returns the earliest match in arrival order. When the chain runs out, avp
    			// is null, so the final return gives null.
    			return avp;
    		}
    		
    		// Proceed with the next AVP in the code chain
    		avp = avp.getNextAvp();
    	}
    	
    	// There were no AVPs with the specified code and vendor ID
		return avp;
    }
    
    /**
     * This scans backwards so the most recently added AVP with the code wins; null if none.
     */
    public DiameterAvp getLastAvp(int code) {
    	for (int i = avpList.size() - 1; i >= 0; --i) {
    		DiameterAvp avp = avpList.get(i);
    		if (avp.getCode() == code) {
    			
    			// Found last AVP with specified code
    			return avp;
    		}
    	}
		return null;
    }
    
    /**
     * Same backward scan as getLastAvp(int), also requiring the vendor ID to match.
     */
    public DiameterAvp getLastAvp(int code, long vendorId) {
    	for (int i = avpList.size() - 1; i >= 0; --i) {
    		DiameterAvp avp = avpList.get(i);
    		if ((avp.getCode() == code) && 
    			(avp.getVendorId() == vendorId)) {
    			
    			// Found last AVP with specified code and vendor ID
    			return avp;
    		}
    	}
		return null;
    }
    
    /**
     * Returns the first AVP in the set with the specified code.
     * 
     * @param code AVP code for AVP to find
     * @return the first AVP in the set with the specified code,
     * 		or null if no corresponding AVP exists in the set. 
     */
    public DiameterAvp getAvp(int code) {
    	return avpIndex.get(code);
    }

	/**
	 * This counts every AVP, including repeated occurrences of one code.
	 */
	public int size() {
		return avpList.size();
	}

	public boolean isEmpty() {
		return avpList.isEmpty();
	}
	
	public void endOfGroup() {
		
	}
}
