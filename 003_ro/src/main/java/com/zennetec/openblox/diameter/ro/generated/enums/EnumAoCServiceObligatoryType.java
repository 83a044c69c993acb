package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>AoC-Service-Obligatory-Type</b>.
 */
public enum EnumAoCServiceObligatoryType {
    /**
     * NON_BINDING is code 0 and BINDING is code 1. These codes are the values converted,
     * independent of declaration order.
     */
    NON_BINDING(0),
    BINDING(1);

    /**
     * The enum constants.
     */
    public static final EnumAoCServiceObligatoryType[] VALUES = values();
    /**
     * Cannot be filled from the constructor, because an enum constructor may not refer to a
     * non-constant static field.
     */
    private final static LicenseMap<EnumAoCServiceObligatoryType> codeMap;

    static {
        codeMap = new LicenseMap<EnumAoCServiceObligatoryType>();

        // VALUES is assigned before this block in textual order. If it were declared after the
        // block, this loop would read null.
        for (final EnumAoCServiceObligatoryType anEnum : EnumAoCServiceObligatoryType.VALUES) {
            EnumAoCServiceObligatoryType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAoCServiceObligatoryType(final int code) {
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
        return EnumAoCServiceObligatoryType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAoCServiceObligatoryType e = EnumAoCServiceObligatoryType.codeMap.get(code);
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
    public static EnumAoCServiceObligatoryType fromCode(final int code) {
        return EnumAoCServiceObligatoryType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAoCServiceObligatoryType.codeMap.keys();
    }
}
