package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>PS-Append-Free-Format-Data</b> (AVP 867, values from TS 32.299).
 */
public enum EnumPSAppendFreeFormatData {
    Append(0),
    Overwrite(1);

    /**
     * The enum constants.
     */
    public static final EnumPSAppendFreeFormatData[] VALUES = values();
    /**
     * Filled only in the static block, because an enum constructor may not refer to a non-constant
     * static field.
     */
    private final static LicenseMap<EnumPSAppendFreeFormatData> codeMap;

    static {
        codeMap = new LicenseMap<EnumPSAppendFreeFormatData>();

        for (final EnumPSAppendFreeFormatData anEnum : EnumPSAppendFreeFormatData.VALUES) {
            EnumPSAppendFreeFormatData.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumPSAppendFreeFormatData(final int code) {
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
        return EnumPSAppendFreeFormatData.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name, or null if no name mapping exists for the given code.
     */
    public static String getName(final int code) {
        final EnumPSAppendFreeFormatData e = EnumPSAppendFreeFormatData.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumPSAppendFreeFormatData fromCode(final int code) {
        return EnumPSAppendFreeFormatData.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumPSAppendFreeFormatData.codeMap.keys();
    }
}
