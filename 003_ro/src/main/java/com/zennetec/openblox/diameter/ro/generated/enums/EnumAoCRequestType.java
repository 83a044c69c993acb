package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>AoC-Request-Type</b>.
 */
public enum EnumAoCRequestType {
    /**
     * AoC_NOT_REQUESTED is code 0 and is a real value, so a code of 0 must not be treated as
     * absent.
     */
    AoC_NOT_REQUESTED(0),
    AoC_FULL(1),
    AoC_COST_ONLY(2),
    AoC_TARIFF_ONLY(3);

    /**
     * The enum constants.
     */
    public static final EnumAoCRequestType[] VALUES = values();
    /**
     * Filled only in the static block, because enum constructors cannot refer to it.
     */
    private final static LicenseMap<EnumAoCRequestType> codeMap;

    static {
        codeMap = new LicenseMap<EnumAoCRequestType>();

        // Each constant is passed with its own code; the four codes here are distinct, 0 to 3.
        for (final EnumAoCRequestType anEnum : EnumAoCRequestType.VALUES) {
            EnumAoCRequestType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAoCRequestType(final int code) {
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
        return EnumAoCRequestType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAoCRequestType e = EnumAoCRequestType.codeMap.get(code);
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
    public static EnumAoCRequestType fromCode(final int code) {
        return EnumAoCRequestType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAoCRequestType.codeMap.keys();
    }
}
