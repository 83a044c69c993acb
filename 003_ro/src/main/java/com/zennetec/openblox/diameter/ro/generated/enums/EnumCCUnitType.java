package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>CC-Unit-Type</b>.
 */
public enum EnumCCUnitType {
    /**
     * Codes 0 to 5 follow declaration order and match ordinal() for now. Inserting a constant
     * mid-list would shift ordinal() but keep each code, so convert only through code.
     */
    TIME(0),
    MONEY(1),
    TOTALOCTETS(2),
    INPUTOCTETS(3),
    OUTPUTOCTETS(4),
    SERVICESPECIFICUNITS(5);

    /**
     * The enum constants.
     */
    public static final EnumCCUnitType[] VALUES = values();
    /**
     * Filled in the static block, since an enum constructor may not refer to a non-constant static
     * field.
     */
    private final static LicenseMap<EnumCCUnitType> codeMap;

    static {
        codeMap = new LicenseMap<EnumCCUnitType>();

        for (final EnumCCUnitType anEnum : EnumCCUnitType.VALUES) {
            EnumCCUnitType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumCCUnitType(final int code) {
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
        return EnumCCUnitType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumCCUnitType e = EnumCCUnitType.codeMap.get(code);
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
    public static EnumCCUnitType fromCode(final int code) {
        return EnumCCUnitType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumCCUnitType.codeMap.keys();
    }
}
