/*
 * Links the two re-auth request types to codes 0 and 1 and indexes them in a static table for
 * lookup from a received integer.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Re-Auth Request Type
 */
public enum EnumReAuthRequestType
{
	AUTHORIZE_ONLY(0),
	 AUTHORIZE_AUTHENTICATE(1),
	;

	public final int code;
	EnumReAuthRequestType(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumReAuthRequestType[] VALUES = values();
	private static final LicenseMap<EnumReAuthRequestType> codeMap = new LicenseMap<EnumReAuthRequestType>();

	static {
		for (EnumReAuthRequestType v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	/**
	 * Returns the constant's name, e.g. "AUTHORIZE_ONLY" for 0, or null when fromCode finds no
	 * constant, e.g. for 2.
	 */
	public static String getName( int code ) {
		final EnumReAuthRequestType codeInst = EnumReAuthRequestType.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumReAuthRequestType fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
