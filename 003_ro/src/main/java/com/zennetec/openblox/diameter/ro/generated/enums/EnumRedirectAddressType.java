/*
 * Gives the four redirect address kinds codes 0 to 3 and a static code lookup, so a decoded
 * integer can be validated and mapped back to a constant.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Redirect-Address-Type
 */
public enum EnumRedirectAddressType
{
	IPV4ADDRESS(0),
	 IPV6ADDRESS(1),
	 URL(2),
	 URI(3),
	;

	public final int code;
	EnumRedirectAddressType(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumRedirectAddressType[] VALUES = values();
	private static final LicenseMap<EnumRedirectAddressType> codeMap = new LicenseMap<EnumRedirectAddressType>();

	static {
		for (EnumRedirectAddressType v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumRedirectAddressType codeInst = EnumRedirectAddressType.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	/**
	 * Looks the code up in codeMap; getName treats a null result as an unknown code.
	 */
	public static EnumRedirectAddressType fromCode(int code) {
		return codeMap.get(code);
	}

	/**
	 * Exposes the registered codes, here 0, 1, 2 and 3.
	 */
	public static int[] keys()
	{
		return codeMap.keys();
	}
}
