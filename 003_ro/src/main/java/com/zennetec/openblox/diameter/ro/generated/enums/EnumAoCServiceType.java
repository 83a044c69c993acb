package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>AoC-Service-Type</b>.
 */
public enum EnumAoCServiceType {
    /**
     * NONE is an ordinary constant with code 0. It is not the same as a missing value, which
     * getName and fromCode report as null.
     */
    NONE(0),
    AOCS(1),
    AOCD(2),
    AOCE(3);

    /**
     * The enum constants.
     */
    public static final EnumAoCServiceType[] VALUES = values();
    private final static LicenseMap<EnumAoCServiceType> codeMap;

    static {
        codeMap = new LicenseMap<EnumAoCServiceType>();

        // Runs after the constants and VALUES exist, since both precede this block in textual
        // order.
        for (final EnumAoCServiceType anEnum : EnumAoCServiceType.VALUES) {
            EnumAoCServiceType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAoCServiceType(final int code) {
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
        return EnumAoCServiceType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAoCServiceType e = EnumAoCServiceType.codeMap.get(code);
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
    public static EnumAoCServiceType fromCode(final int code) {
        return EnumAoCServiceType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAoCServiceType.codeMap.keys();
    }
}
