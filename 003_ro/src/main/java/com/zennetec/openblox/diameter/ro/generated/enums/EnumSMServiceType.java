/*
 * Assigns the eleven SM service types codes 0 to 10 and stores them in a static table, so integers
 * read elsewhere can be validated and mapped back to a constant or its name.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * SM-Service-Type
 */
public enum EnumSMServiceType
{
	VAS4SMSShortMessageContentProcessing(0),
	 VAS4SMSShortMessageForwarding(1),
	 VAS4SMSShortMessageForwardingMultipleSubscriptions(2),
	 VAS4SMSShortMessageFiltering(3),
	 VAS4SMSShortMessageReceipt(4),
	 VAS4SMSShortMessageNetworkStorage(5),
	 VAS4SMSShortMessageToMultipleDestinations(6),
	 VAS4SMSShortMessageVirtualPrivateNetwork(7),
	 VAS4SMSShortMessageAutoReply(8),
	 VAS4SMSShortMessagePersonalSignature(9),
	 VAS4SMSShortMessageDeferredDelivery(10),
	/**
	 * Codes are consecutive from 0, so isValid is true exactly for 0 through 10.
	 */
	;

	public final int code;
	EnumSMServiceType(int c) {
		code = c;
	}
	public int getCode() {
		return code;
	}

	public static final EnumSMServiceType[] VALUES = values();
	private static final LicenseMap<EnumSMServiceType> codeMap = new LicenseMap<EnumSMServiceType>();

	static {
		for (EnumSMServiceType v : VALUES) {
			codeMap.put(v.code, v);
		}
	}
	public static boolean isValid( int code )
	{
		return codeMap.containsKey(code);
	}

	/**
	 * For example getName(10) gives "VAS4SMSShortMessageDeferredDelivery", while getName(11) gives
	 * null because fromCode finds nothing.
	 */
	public static String getName( int code ) {
		final EnumSMServiceType codeInst = EnumSMServiceType.fromCode(code);
		if ( codeInst == null ) {
			return null;
		}
		return codeInst.name();
	}

	public static EnumSMServiceType fromCode(int code) {
		return codeMap.get(code);
	}

	public static int[] keys()
	{
		return codeMap.keys();
	}
}
