package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Address-Type</b>.
 */
public enum EnumAddressType {
    /**
     * Codes 0 to 7 follow declaration order and match ordinal() for now. A constant inserted
     * mid-list would shift ordinal() but not its code, so convert only through code.
     */
    EMailAddress(0),
    MSISDN(1),
    IPv4Address(2),
    IPv6Address(3),
    NumericShortcode(4),
    AlphanumericShortcode(5),
    Other(6),
    IMSI(7);

    /**
     * The enum constants.
     */
    public static final EnumAddressType[] VALUES = values();
    /**
     * Filled once in the static block. Enum constructors cannot refer to non-constant static
     * fields, so registration cannot move into the constructor.
     */
    private final static LicenseMap<EnumAddressType> codeMap;

    static {
        codeMap = new LicenseMap<EnumAddressType>();

        for (final EnumAddressType anEnum : EnumAddressType.VALUES) {
            EnumAddressType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAddressType(final int code) {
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
        return EnumAddressType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAddressType e = EnumAddressType.codeMap.get(code);
        // When no constant comes back, null is returned rather than calling name() on it.
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumAddressType fromCode(final int code) {
        return EnumAddressType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAddressType.codeMap.keys();
    }
}
