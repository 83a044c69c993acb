/*
 * Gives the three SM message types codes 0 to 2 and builds a static code-to-constant table used by
 * the lookup helpers.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * SM-Message-Type
 */
public enum EnumSMMessageType
{
	SUBMISSION(0),
	 DELIVERY_REPORT(1),
	 SMServiceRequest(2),
	;

	public final int code;
	EnumSMMessageType(int c) {
		code = c;
	}
	/**
	 * Same value as the public code field.
	 */
	public int getCode() {
		return code;
	}

	public static final EnumSMMessageType[] VALUES = values();
	private static final LicenseMap<EnumSMMessageType> codeMap = new LicenseMap<EnumSMMessageType>();

	static {
		for (EnumSMMessageType v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumSMMessageType codeInst = EnumSMMessageType.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	/**
	 * fromCode(2) gives SMServiceRequest; codes outside 0 to 2 find no entry, which getName
	 * reports as null.
	 */
	public static EnumSMMessageType fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
