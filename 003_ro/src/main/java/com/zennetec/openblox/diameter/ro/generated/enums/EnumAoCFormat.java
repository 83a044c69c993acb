package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>AoC-Format</b>.
 */
public enum EnumAoCFormat {
    /**
     * Codes 0 to 2 equal ordinal() only because of declaration order. Keep the explicit code
     * argument when reordering or adding constants.
     */
    MONETARY(0),
    NON_MONETARY(1),
    CAI(2);

    /**
     * The enum constants.
     */
    public static final EnumAoCFormat[] VALUES = values();
    /**
     * This field is filled in the block below. An enum constructor may not refer to it, which is
     * why registration is a separate loop.
     */
    private final static LicenseMap<EnumAoCFormat> codeMap;

    static {
        codeMap = new LicenseMap<EnumAoCFormat>();

        // VALUES must stay declared above this block so it is non-null when read.
        for (final EnumAoCFormat anEnum : EnumAoCFormat.VALUES) {
            EnumAoCFormat.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAoCFormat(final int code) {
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
        return EnumAoCFormat.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAoCFormat e = EnumAoCFormat.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumAoCFormat fromCode(final int code) {
        return EnumAoCFormat.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAoCFormat.codeMap.keys();
    }
}
