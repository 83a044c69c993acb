package com.zennetec.openblox.core.enums;

/**
 * 
 * This enum represents the supported policies regarding the
 * inclusion of Origin-State-Id AVP
 * 
 */
public enum OriginStateIdPolicy {
	/**
	 * The Origin-State-Id AVP should never be sent out.
	 */
	DontSend,
	/**
	 * The Origin-State-Id AVP should always have a 0 value.
	 */
	SendZero,
	/**
	 * The Origin-State-Id AVP should always have a value which represents the
	 * local clock tick.
	 */
	SendClock;
}
