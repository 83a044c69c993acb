/*
 * Gives the three tariff change usages codes 0 to 2 and builds a static code table at class load
 * for validation and reverse lookup.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Tariff-Change-Usage
 */
public enum EnumTariffChangeUsage
{
	UNIT_BEFORE_TARIFF_CHANGE(0),
	 UNIT_AFTER_TARIFF_CHANGE(1),
	 /**
	  * Highest registered code, so isValid(3) is false.
	  */
	 UNIT_INDETERMINATE(2),
	;

	public final int code;
	EnumTariffChangeUsage(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumTariffChangeUsage[] VALUES = values();
	private static final LicenseMap<EnumTariffChangeUsage> codeMap = new LicenseMap<EnumTariffChangeUsage>();

	static {
		for (EnumTariffChangeUsage v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumTariffChangeUsage codeInst = EnumTariffChangeUsage.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumTariffChangeUsage fromCode(int code) {
		return codeMap.get(code);
	}

	/**
	 * Returns the codes stored in codeMap, here 0, 1 and 2.
	 */
	public static int[] keys()
	{
		return codeMap.keys();
	}
}
