/*
 * Numbers the six serving node types 0 to 5 and fills a static code table at class load for
 * reverse lookup.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Serving-Node-Type
 */
public enum EnumServingNodeType
{
	SGSN(0),
	 PMIPSGW(1),
	 GTPSGW(2),
	 EPDG(3),
	 HSGW(4),
	 MME(5),
	;

	public final int code;
	EnumServingNodeType(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumServingNodeType[] VALUES = values();
	private static final LicenseMap<EnumServingNodeType> codeMap = new LicenseMap<EnumServingNodeType>();

	static {
		for (EnumServingNodeType v : VALUES) {
			// Keyed by code, not ordinal, so reordering the constants keeps lookups correct as
			// long as the codes stay unique.
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumServingNodeType codeInst = EnumServingNodeType.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	/**
	 * Returns the constant registered under code, e.g. MME for 5.
	 */
	public static EnumServingNodeType fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
