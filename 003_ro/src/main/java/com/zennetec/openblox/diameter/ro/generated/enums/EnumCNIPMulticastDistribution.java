package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>CN-IP-Multicast-Distribution</b>.
 */
public enum EnumCNIPMulticastDistribution {
    /**
     * Only one constant, with code 0, is defined; every other code has no constant here.
     */
    NOIPMULTICAST(0);

    /**
     * The enum constants.
     */
    public static final EnumCNIPMulticastDistribution[] VALUES = values();
    /**
     * Filled only in the static block, since enum constructors cannot refer to it.
     */
    private final static LicenseMap<EnumCNIPMulticastDistribution> codeMap;

    static {
        codeMap = new LicenseMap<EnumCNIPMulticastDistribution>();

        for (final EnumCNIPMulticastDistribution anEnum : EnumCNIPMulticastDistribution.VALUES) {
            // Passes the single constant with code 0. VALUES is declared above this block, so it
            // is already set when read.
            EnumCNIPMulticastDistribution.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumCNIPMulticastDistribution(final int code) {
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
        return EnumCNIPMulticastDistribution.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumCNIPMulticastDistribution e = EnumCNIPMulticastDistribution.codeMap.get(code);
        // For any code with no constant, null is returned rather than calling name() on it.
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumCNIPMulticastDistribution fromCode(final int code) {
        return EnumCNIPMulticastDistribution.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumCNIPMulticastDistribution.codeMap.keys();
    }
}
