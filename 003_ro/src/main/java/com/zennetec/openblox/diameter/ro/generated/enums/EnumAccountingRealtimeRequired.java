package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Accounting-Realtime-Required</b>.
 */
public enum EnumAccountingRealtimeRequired {
    /**
     * Codes start at 1, so code is one more than ordinal(); GRANT_AND_STORE has ordinal 1 and code
     * 2. Map between ints and constants only through code and fromCode.
     */
    DELIVER_AND_GRANT(1),
    GRANT_AND_STORE(2),
    GRANT_AND_LOSE(3);

    /**
     * The enum constants.
     */
    public static final EnumAccountingRealtimeRequired[] VALUES = values();
    private final static LicenseMap<EnumAccountingRealtimeRequired> codeMap;

    static {
        codeMap = new LicenseMap<EnumAccountingRealtimeRequired>();

        // Runs after the constants and VALUES exist. Each constant is passed with its own code,
        // and the three codes here are distinct.
        for (final EnumAccountingRealtimeRequired anEnum : EnumAccountingRealtimeRequired.VALUES) {
            EnumAccountingRealtimeRequired.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumAccountingRealtimeRequired(final int code) {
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
        return EnumAccountingRealtimeRequired.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumAccountingRealtimeRequired e = EnumAccountingRealtimeRequired.codeMap.get(code);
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
    public static EnumAccountingRealtimeRequired fromCode(final int code) {
        return EnumAccountingRealtimeRequired.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumAccountingRealtimeRequired.codeMap.keys();
    }
}
