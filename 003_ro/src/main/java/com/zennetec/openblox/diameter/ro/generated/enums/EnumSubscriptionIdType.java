/*
 * Numbers the five subscription id types 0 to 4 and indexes them in a static table, so received
 * codes can be checked and decoded.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Subscription-Id-Type
 */
public enum EnumSubscriptionIdType
{
	END_USER_E164(0),
	 END_USER_IMSI(1),
	 END_USER_SIP_URI(2),
	 END_USER_NAI(3),
	 END_USER_PRIVATE(4),
	;

	public final int code;
	EnumSubscriptionIdType(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumSubscriptionIdType[] VALUES = values();
	private static final LicenseMap<EnumSubscriptionIdType> codeMap = new LicenseMap<EnumSubscriptionIdType>();

	static {
		// Runs after codeMap is initialized, since static initializers run in textual order.
		for (EnumSubscriptionIdType v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumSubscriptionIdType codeInst = EnumSubscriptionIdType.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	/**
	 * Lookup in codeMap: fromCode(1) gives END_USER_IMSI; getName treats a null result as an
	 * unknown code.
	 */
	public static EnumSubscriptionIdType fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
