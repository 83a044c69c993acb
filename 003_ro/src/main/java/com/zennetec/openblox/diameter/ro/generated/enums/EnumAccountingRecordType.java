package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Accounting-Record-Type</b>.
 */
public enum EnumAccountingRecordType {
    /**
     * Codes 1 to 4 are offset by one from ordinal(); STOP_RECORD has ordinal 3 but code 4, so
     * ordinal() is never the code.
     */
    EVENT_RECORD(1),
    START_RECORD(2),
    INTERIM_RECORD(3),
    STOP_RECORD(4);

    /**
     * The enum constants.
     */
    public static final EnumAccountingRecordType[] VALUES = values();
    /**
     * Cannot be filled from the constructor, because an enum constructor may not refer to a
     * non-constant static field. Registration therefore happens in the static block.
     */
    private final static LicenseMap<EnumAccountingRecordType> codeMap;

    static {
        codeMap = new LicenseMap<EnumAccountingRecordType>();

        for (final EnumAccountingRecordType anEnum : EnumAccountingRecordType.VALUES) {
            EnumAccountingRecordType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAccountingRecordType(final int code) {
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
        return EnumAccountingRecordType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAccountingRecordType e = EnumAccountingRecordType.codeMap.get(code);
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
    public static EnumAccountingRecordType fromCode(final int code) {
        return EnumAccountingRecordType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAccountingRecordType.codeMap.keys();
    }
}
