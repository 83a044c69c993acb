package com.zennetec.openblox.core.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/** Inband security identifiers: none or TLS.*/
public enum InbandSecurityId {
	NO_INBAND_SECURITY(0),
	TLS(1);

	/**
	 * The shared array is built once, so callers must not modify it.
	 */
	public static final InbandSecurityId[] VALUES = InbandSecurityId.values();
	private static final LicenseMap<InbandSecurityId> byCode = new LicenseMap<InbandSecurityId>();
	static{
		// Runs after VALUES is set, which is why VALUES is declared above this block.
		for(InbandSecurityId code : VALUES){
			byCode.put(code.code, code);
		}
	}
	
	/**
	 * Actual protocol code
	 */
	public final int code;

	InbandSecurityId(int i) {
		code = i;
	}

	public int getCode() {
		return code;
	}

	/**
	 * @return true if the given code has a representation in this enum
	 */
	public static boolean isValid(int code) {
		// Call before fromCode to tell an unknown code from a known one.
		return byCode.containsKey(code);
	}

	public static InbandSecurityId fromCode(int code) {
		return byCode.get(code);
	}
	
	public static int[] keys(){
		return byCode.keys();
	}
}
