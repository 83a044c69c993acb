package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Addressee-Type</b>.
 */
public enum EnumAddresseeType {
    /**
     * TO, CC and BCC carry codes 0, 1 and 2. Conversions go through the code, not the constant
     * name or ordinal().
     */
    TO(0),
    CC(1),
    BCC(2);

    /**
     * The enum constants.
     */
    public static final EnumAddresseeType[] VALUES = values();
    private final static LicenseMap<EnumAddresseeType> codeMap;

    static {
        codeMap = new LicenseMap<EnumAddresseeType>();

        // Runs after all constants are built and VALUES is assigned, since both come earlier in
        // textual order.
        for (final EnumAddresseeType anEnum : EnumAddresseeType.VALUES) {
            EnumAddresseeType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAddresseeType(final int code) {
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
        return EnumAddresseeType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAddresseeType e = EnumAddresseeType.codeMap.get(code);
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
    public static EnumAddresseeType fromCode(final int code) {
        return EnumAddresseeType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAddresseeType.codeMap.keys();
    }
}
