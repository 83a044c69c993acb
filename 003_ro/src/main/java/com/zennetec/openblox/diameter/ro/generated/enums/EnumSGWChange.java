/*
 * Assigns codes 0 and 1 to the two SGW-Change constants and keeps a static table for turning a
 * received code back into one.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * SGW-Change
 */
public enum EnumSGWChange
{
	ACRStartNotDueSWGChange(0),
	 ACRStartDueSWGChange(1),
	;

	public final int code;
	EnumSGWChange(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumSGWChange[] VALUES = values();
	private static final LicenseMap<EnumSGWChange> codeMap = new LicenseMap<EnumSGWChange>();

	static {
		// Each constant is stored under its code at class load.
		for (EnumSGWChange v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	/**
	 * getName(1) yields "ACRStartDueSWGChange"; any code other than 0 or 1 yields null.
	 */
	public static String getName( int code ) {
		final EnumSGWChange codeInst = EnumSGWChange.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumSGWChange fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
