/*
 * Numbers the reporting reasons 0 to 8 and indexes them in a static table, so integers read from a
 * message can be checked and turned back into constants or names.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Reporting-Reason
 */
public enum EnumReportingReason
{
	THRESHOLD(0),
	 QHT(1),
	 FINAL(2),
	 QUOTA_EXHAUSTED(3),
	 VALIDITY_TIME(4),
	 OTHER_QUOTA_TYPE(5),
	 RATING_CONDITION_CHANGE(6),
	 /**
	  * Codes follow declaration order here, so ordinal() and code happen to match, but every
	  * lookup goes through code, not ordinal.
	  */
	 FORCED_REAUTHORISATION(7),
	 POOL_EXHAUSTED(8),
	;

	public final int code;
	EnumReportingReason(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumReportingReason[] VALUES = values();
	private static final LicenseMap<EnumReportingReason> codeMap = new LicenseMap<EnumReportingReason>();

	static {
		for (EnumReportingReason v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumReportingReason codeInst = EnumReportingReason.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumReportingReason fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
