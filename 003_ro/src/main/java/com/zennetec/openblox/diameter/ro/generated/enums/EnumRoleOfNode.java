/*
 * Gives the originating and terminating roles codes 0 and 1, with a static table from code to
 * constant.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Role-Of-Node
 */
public enum EnumRoleOfNode
{
	ORIGINATING_ROLE(0),
	 TERMINATING_ROLE(1),
	;

	public final int code;
	EnumRoleOfNode(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumRoleOfNode[] VALUES = values();
	private static final LicenseMap<EnumRoleOfNode> codeMap = new LicenseMap<EnumRoleOfNode>();

	static {
		// Fills codeMap once at class load; the loop must follow the codeMap declaration because
		// static initializers run in textual order.
		for (EnumRoleOfNode v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	public static String getName( int code ) {
		final EnumRoleOfNode codeInst = EnumRoleOfNode.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumRoleOfNode fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
