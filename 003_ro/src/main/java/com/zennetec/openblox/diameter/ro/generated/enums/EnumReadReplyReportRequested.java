/*
 * Defines the No and Yes codes 0 and 1 and a static table that turns a received integer back into
 * its constant.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Read-Reply-Report-Requested
 */
public enum EnumReadReplyReportRequested
{
	No(0),
	 Yes(1),
	;

	public final int code;
	EnumReadReplyReportRequested(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumReadReplyReportRequested[] VALUES = values();
	private static final LicenseMap<EnumReadReplyReportRequested> codeMap = new LicenseMap<EnumReadReplyReportRequested>();

	static {
		// Static initializers run in textual order, so this loop sees codeMap already created;
		// each constant is stored under its code.
		for (EnumReadReplyReportRequested v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	/**
	 * Only 0 and 1 pass this test.
	 */
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumReadReplyReportRequested codeInst = EnumReadReplyReportRequested.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumReadReplyReportRequested fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
