/*
 * Pairs each QoS class identifier constant with an integer code and builds a static
 * code-to-constant table, so a decoded integer can be checked with isValid, turned into a constant
 * with fromCode or into a name with getName.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * QoS Class Identifier
 */
public enum EnumQoSClassIdentifier
{
	/**
	 * Codes run from 1 to 9, so code 0 is not registered and isValid(0) is false.
	 */
	ConversationalSpeec(1),
	 ConversationalUnknown(2),
	 StreamingSpeec(3),
	 StreamingUnknown(4),
	 InteractiveTHP1SingalingIndication(5),
	 InteractiveTHP1(6),
	 InteractiveTHP2(7),
	 InteractiveTHP3(8),
	 Background(9),
	;

	public final int code;
	EnumQoSClassIdentifier(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumQoSClassIdentifier[] VALUES = values();
	private static final LicenseMap<EnumQoSClassIdentifier> codeMap = new LicenseMap<EnumQoSClassIdentifier>();

	static {
		// Runs once at class load, after codeMap exists, and files every constant under its code.
		for (EnumQoSClassIdentifier v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumQoSClassIdentifier codeInst = EnumQoSClassIdentifier.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumQoSClassIdentifier fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
