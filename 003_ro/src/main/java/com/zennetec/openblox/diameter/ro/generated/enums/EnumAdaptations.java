package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Adaptations</b>.
 */
public enum EnumAdaptations {
    /**
     * Yes is code 0 and No is code 1. Code 0 does not mean false here, so do not map these codes
     * straight to a boolean.
     */
    Yes(0),
    No(1);

    /**
     * The enum constants.
     */
    public static final EnumAdaptations[] VALUES = values();
    private final static LicenseMap<EnumAdaptations> codeMap;

    static {
        codeMap = new LicenseMap<EnumAdaptations>();

        // VALUES is declared above this block and is assigned first. If it were declared below,
        // the loop would read null and fail during class initialization.
        for (final EnumAdaptations anEnum : EnumAdaptations.VALUES) {
            EnumAdaptations.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAdaptations(final int code) {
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
        return EnumAdaptations.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAdaptations e = EnumAdaptations.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumAdaptations fromCode(final int code) {
        return EnumAdaptations.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAdaptations.codeMap.keys();
    }
}
