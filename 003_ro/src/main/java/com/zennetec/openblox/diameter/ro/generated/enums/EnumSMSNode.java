/*
 * Numbers the four SMS node kinds 0 to 3 and indexes them by code in a static table at class load.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * SMS-Node
 */
public enum EnumSMSNode
{
	SMSRouter(0),
	 IPSMGW(1),
	 /**
	  * Lookups match the exact code, so 2 names this combined constant on its own and is not read
	  * as 0 and 1 together.
	  */
	 SMSRouterAndIPSMGW(2),
	 SMSSC(3),
	;

	public final int code;
	EnumSMSNode(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumSMSNode[] VALUES = values();
	private static final LicenseMap<EnumSMSNode> codeMap = new LicenseMap<EnumSMSNode>();

	static {
		for (EnumSMSNode v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumSMSNode codeInst = EnumSMSNode.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumSMSNode fromCode(int code) {
		return codeMap.get(code);
	}

	/**
	 * Returns the four registered codes.
	 */
	public static int[] keys()
	{
		return codeMap.keys();
	}
}
