package com.zennetec.openblox.diameter.coding;

/**
 * All Vendor Specific AVPs must implement this interface.
 */
public interface DiameterVSAvp
{
	/**
	 * Supplied by each concrete AVP. The VS base classes route getCode, getVendorId and getName
	 * here.
	 */
	int  getAvpCode();
	long getAvpVendorId();
	String getAvpName();
}
