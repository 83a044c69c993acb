/*
 * Encodes SDP offer and answer as 0 and 1 and registers both in a static code table for decoding.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * SDP-Type
 */
public enum EnumSDPType
{
	SDPOffer(0),
	 SDPAnswer(1),
	;

	public final int code;
	EnumSDPType(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumSDPType[] VALUES = values();
	private static final LicenseMap<EnumSDPType> codeMap = new LicenseMap<EnumSDPType>();

	static {
		for (EnumSDPType v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	/**
	 * Membership test on codeMap: only 0 and 1 pass.
	 */
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumSDPType codeInst = EnumSDPType.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumSDPType fromCode(int code) {
		return codeMap.get(code);
	}

	/**
	 * Returns the codes held by codeMap, for callers that need every allowed value.
	 */
	public static int[] keys()
	{
		return codeMap.keys();
	}
}
