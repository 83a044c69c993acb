package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Class-Identifier</b>.
 */
public enum EnumClassIdentifier {
    /**
     * Personal has code 0 and Auto has code 3. Convert with code and fromCode, never ordinal(), so
     * reordering the constants stays harmless.
     */
    Personal(0),
    Advertisement(1),
    Informational(2),
    Auto(3);

    /**
     * The enum constants.
     */
    public static final EnumClassIdentifier[] VALUES = values();
    /**
     * Filled only in the static block, because enum constructors cannot refer to it.
     */
    private final static LicenseMap<EnumClassIdentifier> codeMap;

    static {
        codeMap = new LicenseMap<EnumClassIdentifier>();

        // Runs after the constants and VALUES exist, since both precede this block in textual
        // order.
        for (final EnumClassIdentifier anEnum : EnumClassIdentifier.VALUES) {
            EnumClassIdentifier.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumClassIdentifier(final int code) {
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
        return EnumClassIdentifier.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumClassIdentifier e = EnumClassIdentifier.codeMap.get(code);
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
    public static EnumClassIdentifier fromCode(final int code) {
        return EnumClassIdentifier.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumClassIdentifier.codeMap.keys();
    }
}
