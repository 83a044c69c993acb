package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Content-Class</b>.
 */
public enum EnumContentClass {
    /**
     * Codes 0 to 7 match ordinal() only through declaration order. ContentRich is code 7, and
     * inserting a constant before it would change its ordinal() but not its code.
     */
    Text(0),
    ImageBasic(1),
    ImageRich(2),
    VideoBasic(3),
    VideoRich(4),
    Megapixel(5),
    ContentBasic(6),
    ContentRich(7);

    /**
     * The enum constants.
     */
    public static final EnumContentClass[] VALUES = values();
    /**
     * Filled in the static block, since an enum constructor may not refer to a non-constant static
     * field.
     */
    private final static LicenseMap<EnumContentClass> codeMap;

    static {
        codeMap = new LicenseMap<EnumContentClass>();

        for (final EnumContentClass anEnum : EnumContentClass.VALUES) {
            EnumContentClass.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumContentClass(final int code) {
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
        return EnumContentClass.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumContentClass e = EnumContentClass.codeMap.get(code);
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
    public static EnumContentClass fromCode(final int code) {
        return EnumContentClass.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumContentClass.codeMap.keys();
    }
}
