package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>CC-Request-Type</b>.
 */
public enum EnumCCRequestType {
    /**
     * Codes start at 1, so code is ordinal() plus one; TERMINATION_REQUEST has ordinal 2 and code
     * 3.
     */
    INITIAL_REQUEST(1),
    UPDATE_REQUEST(2),
    TERMINATION_REQUEST(3),
    EVENT_REQUEST(4);

    /**
     * The enum constants.
     */
    public static final EnumCCRequestType[] VALUES = values();
    /**
     * Filled only in the static block, because an enum constructor may not refer to a non-constant
     * static field.
     */
    private final static LicenseMap<EnumCCRequestType> codeMap;

    static {
        codeMap = new LicenseMap<EnumCCRequestType>();

        // VALUES must stay declared above this block, or the loop reads null.
        for (final EnumCCRequestType anEnum : EnumCCRequestType.VALUES) {
            EnumCCRequestType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumCCRequestType(final int code) {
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
        return EnumCCRequestType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumCCRequestType e = EnumCCRequestType.codeMap.get(code);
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
    public static EnumCCRequestType fromCode(final int code) {
        return EnumCCRequestType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumCCRequestType.codeMap.keys();
    }
}
