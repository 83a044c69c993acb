/*
 * Binds the four requested actions to codes 0 to 3 and builds a static code index at class load
 * for validation and reverse lookup.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Requested-Action
 */
public enum EnumRequestedAction
{
	DIRECT_DEBITING(0),
	 REFUND_ACCOUNT(1),
	 CHECK_BALANCE(2),
	 PRICE_ENQUIRY(3),
	;

	public final int code;
	EnumRequestedAction(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumRequestedAction[] VALUES = values();
	private static final LicenseMap<EnumRequestedAction> codeMap = new LicenseMap<EnumRequestedAction>();

	static {
		for (EnumRequestedAction v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumRequestedAction codeInst = EnumRequestedAction.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	/**
	 * Reads codeMap; for example fromCode(2) gives CHECK_BALANCE, and getName checks this result
	 * for null before calling name().
	 */
	public static EnumRequestedAction fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
