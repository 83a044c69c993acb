package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>CC-Session-Failover</b>.
 */
public enum EnumCCSessionFailover {
    /**
     * FAILOVER_NOT_SUPPORTED is code 0 and FAILOVER_SUPPORTED is code 1. Convert through code and
     * fromCode rather than ordinal() or a boolean.
     */
    FAILOVER_NOT_SUPPORTED(0),
    FAILOVER_SUPPORTED(1);

    /**
     * The enum constants.
     */
    public static final EnumCCSessionFailover[] VALUES = values();
    /**
     * Filled in the static block, because enum constructors cannot refer to it.
     */
    private final static LicenseMap<EnumCCSessionFailover> codeMap;

    static {
        codeMap = new LicenseMap<EnumCCSessionFailover>();

        // VALUES is assigned above this block, so the loop sees both constants. Moving the
        // declaration below would make it null here.
        for (final EnumCCSessionFailover anEnum : EnumCCSessionFailover.VALUES) {
            EnumCCSessionFailover.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumCCSessionFailover(final int code) {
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
        return EnumCCSessionFailover.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumCCSessionFailover e = EnumCCSessionFailover.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumCCSessionFailover fromCode(final int code) {
        return EnumCCSessionFailover.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumCCSessionFailover.codeMap.keys();
    }
}
