/*
 * Numbers the seven redirect host usage values 0 to 6 and keeps a static table from code back to
 * constant for decoding received integers.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Redirect-Host-Usage
 */
public enum EnumRedirectHostUsage
{
	DONT_CACHE(0),
	 ALL_SESSION(1),
	 ALL_REALM(2),
	 REALM_AND_APPLICATION(3),
	 ALL_APPLICATION(4),
	 ALL_HOST(5),
	 ALL_USER(6),
	;

	/**
	 * Public and final, so callers may read it directly or through getCode.
	 */
	public final int code;
	EnumRedirectHostUsage(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumRedirectHostUsage[] VALUES = values();
	private static final LicenseMap<EnumRedirectHostUsage> codeMap = new LicenseMap<EnumRedirectHostUsage>();

	static {
		for (EnumRedirectHostUsage v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	/**
	 * True only for codes 0 to 6; e.g. 7 gives false, and fromCode(7) finds nothing.
	 */
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumRedirectHostUsage codeInst = EnumRedirectHostUsage.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumRedirectHostUsage fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
