package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>CSG-Access-Mode</b>.
 */
public enum EnumCSGAccessMode {
    /**
     * ClosedMode is code 0 and HybridMode is code 1. Keep the explicit code arguments when
     * reordering, since the code is the value converted.
     */
    ClosedMode(0),
    HybridMode(1);

    /**
     * The enum constants.
     */
    public static final EnumCSGAccessMode[] VALUES = values();
    /**
     * Filled in the static block below, because an enum constructor may not refer to a
     * non-constant static field.
     */
    private final static LicenseMap<EnumCSGAccessMode> codeMap;

    static {
        codeMap = new LicenseMap<EnumCSGAccessMode>();

        for (final EnumCSGAccessMode anEnum : EnumCSGAccessMode.VALUES) {
            EnumCSGAccessMode.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumCSGAccessMode(final int code) {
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
        return EnumCSGAccessMode.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumCSGAccessMode e = EnumCSGAccessMode.codeMap.get(code);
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
    public static EnumCSGAccessMode fromCode(final int code) {
        return EnumCSGAccessMode.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumCSGAccessMode.codeMap.keys();
    }
}
