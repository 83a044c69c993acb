/*
 * Gives the five session priorities codes 0 to 4 and registers each in a static table used for
 * validation and reverse lookup.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Session-Priority
 */
public enum EnumSessionPriority
{
	PRIORITY0(0),
	 PRIORITY1(1),
	 PRIORITY2(2),
	 PRIORITY3(3),
	 PRIORITY4(4),
	;

	public final int code;
	EnumSessionPriority(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	/**
	 * Cached once; the static block walks this array.
	 */
	public static final EnumSessionPriority[] VALUES = values();
	private static final LicenseMap<EnumSessionPriority> codeMap = new LicenseMap<EnumSessionPriority>();

	static {
		for (EnumSessionPriority v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		// For example isValid(4) is true and isValid(5) is false, since only codes 0 to 4 were
		// stored.
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumSessionPriority codeInst = EnumSessionPriority.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumSessionPriority fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
