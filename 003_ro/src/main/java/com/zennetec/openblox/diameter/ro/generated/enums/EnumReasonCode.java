/*
 * Assigns reason codes to constants and registers them in a static table used by isValid, fromCode
 * and getName.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Reason-Code
 */
public enum EnumReasonCode
{
	UNKNOWN(0),
	 USAGE(1),
	 COMMUNICATIONATTEMPTCHARGE(2),
	 SETUPCHARGE(3),
	 ADDONCHARGE(4),
	 /**
	  * The codes leave a gap after 4, so 5 through 279 are not valid: fromCode(280) yields Needed,
	  * while getName(5) returns null.
	  */
	 Needed(280),
	;

	public final int code;
	EnumReasonCode(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumReasonCode[] VALUES = values();
	private static final LicenseMap<EnumReasonCode> codeMap = new LicenseMap<EnumReasonCode>();

	static {
		for (EnumReasonCode v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumReasonCode codeInst = EnumReasonCode.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumReasonCode fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
