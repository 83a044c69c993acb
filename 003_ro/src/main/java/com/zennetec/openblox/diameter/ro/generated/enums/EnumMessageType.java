package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Message-Type</b> (AVP 1211, values from TS 32.299 (MM1 message types of OMA MMS)).
 */
public enum EnumMessageType {
    MSendReq(1),
    MSendConf(2),
    MNotificationInd(3),
    MNotifyrespInd(4),
    MRetrieveConf(5),
    MAcknowledgeInd(6),
    MDeliveryInd(7),
    MReadRecInd(8),
    MReadOrigInd(9),
    MForwardReq(10),
    MForwardConf(11),
    MMboxStoreConf(12),
    MMboxViewConf(13),
    MMboxUploadConf(14),
    MMboxDeleteConf(15);

    /**
     * The enum constants.
     */
    public static final EnumMessageType[] VALUES = values();
    /**
     * Filled only in the static block, because an enum constructor may not refer to a non-constant
     * static field.
     */
    private final static LicenseMap<EnumMessageType> codeMap;

    static {
        codeMap = new LicenseMap<EnumMessageType>();

        for (final EnumMessageType anEnum : EnumMessageType.VALUES) {
            EnumMessageType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumMessageType(final int code) {
        this.code = code;
    }

    /**
     * Gets the Enum's code value
     *
     * @return the Enum's code value
     */
    public int getCode() {
        return this.code;
    }

    /**
     * Checks if a given code represents a valid Enum value
     *
     * @param code the code value to check
     * @return true if it's a valid code, false otherwise
     */
    public static boolean isValid(final int code) {
        return EnumMessageType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name, or null if no name mapping exists for the given code.
     */
    public static String getName(final int code) {
        final EnumMessageType e = EnumMessageType.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumMessageType fromCode(final int code) {
        return EnumMessageType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumMessageType.codeMap.keys();
    }
}
