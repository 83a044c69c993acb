/*
 * Gives the originating and terminating subscriber roles codes 0 and 1, with a static lookup from
 * code back to constant.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Subscriber-Role
 */
public enum EnumSubscriberRole
{
	ORIGINATING(0),
	 TERMINATING(1),
	;

	/**
	 * Read by the static block to key codeMap.
	 */
	public final int code;
	EnumSubscriberRole(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumSubscriberRole[] VALUES = values();
	private static final LicenseMap<EnumSubscriberRole> codeMap = new LicenseMap<EnumSubscriberRole>();

	static {
		for (EnumSubscriberRole v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	/**
	 * Delegates to fromCode and returns null for an unregistered code; otherwise the constant
	 * name, such as "TERMINATING" for 1.
	 */
	public static String getName( int code ) {
		final EnumSubscriberRole codeInst = EnumSubscriberRole.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumSubscriberRole fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
