package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>PoC-Change-Condition</b> (AVP 1261, values from TS 32.299).
 */
public enum EnumPoCChangeCondition {
    serviceChange(0),
    volumeLimit(1),
    timeLimit(2),
    numberofTalkBurstLimit(3),
    numberofActiveParticipants(4),
    tariffTime(5);

    /**
     * The enum constants.
     */
    public static final EnumPoCChangeCondition[] VALUES = values();
    /**
     * Filled only in the static block, because an enum constructor may not refer to a non-constant
     * static field.
     */
    private final static LicenseMap<EnumPoCChangeCondition> codeMap;

    static {
        codeMap = new LicenseMap<EnumPoCChangeCondition>();

        for (final EnumPoCChangeCondition anEnum : EnumPoCChangeCondition.VALUES) {
            EnumPoCChangeCondition.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumPoCChangeCondition(final int code) {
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
        return EnumPoCChangeCondition.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name, or null if no name mapping exists for the given code.
     */
    public static String getName(final int code) {
        final EnumPoCChangeCondition e = EnumPoCChangeCondition.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumPoCChangeCondition fromCode(final int code) {
        return EnumPoCChangeCondition.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumPoCChangeCondition.codeMap.keys();
    }
}
