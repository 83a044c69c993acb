/*
 * Gives the reply-path states codes 0 and 1 and fills a static code table at class load for
 * reverse lookup.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Reply-Path-Requested
 */
public enum EnumReplyPathRequested
{
	NoReplyPathSet(0),
	 ReplyPathSet(1),
	;

	public final int code;
	EnumReplyPathRequested(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	/**
	 * Caches values() once; the static block iterates this array to fill codeMap.
	 */
	public static final EnumReplyPathRequested[] VALUES = values();
	private static final LicenseMap<EnumReplyPathRequested> codeMap = new LicenseMap<EnumReplyPathRequested>();

	static {
		for (EnumReplyPathRequested v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	/**
	 * Goes through fromCode, so code 1 yields "ReplyPathSet" and an unregistered code yields null.
	 */
	public static String getName( int code ) {
		final EnumReplyPathRequested codeInst = EnumReplyPathRequested.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumReplyPathRequested fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
