package com.zennetec.openblox.core.utils;

/**
 * Interface of overload handler.
 * 
 */
public interface OverloadListener {
	/**
	 * Called when an overload is detected.
	 * 
	 * @param counterValue
	 *            new counter value
	 */
	void overloadDetected(long counterValue);

	/**
	 * Called when an overload has ceased.
	 * 
	 * @param counterValue
	 *            new counter value
	 */
	public void overloadCeased(long counterValue);

}
