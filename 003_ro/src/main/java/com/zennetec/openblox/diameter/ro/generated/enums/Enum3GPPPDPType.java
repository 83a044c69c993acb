package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>3GPP-PDP-Type</b>.
 */
public enum Enum3GPPPDPType {
    /**
     * Codes run 0 to 2 in declaration order, so they match ordinal() today. Convert through code
     * and fromCode, because reordering the constants changes ordinal() but not the code.
     */
    IPv4(0),
    PPP(1),
    IPv6(2);

    /**
     * The enum constants.
     */
    public static final Enum3GPPPDPType[] VALUES = values();
    /**
     * Filled in the static block below, because an enum constructor may not refer to a
     * non-constant static field.
     */
    private final static LicenseMap<Enum3GPPPDPType> codeMap;

    static {
        codeMap = new LicenseMap<Enum3GPPPDPType>();

        // VALUES is declared above this block, so it is already set when the loop runs.
        for (final Enum3GPPPDPType anEnum : Enum3GPPPDPType.VALUES) {
            Enum3GPPPDPType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    Enum3GPPPDPType(final int code) {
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
        return Enum3GPPPDPType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final Enum3GPPPDPType e = Enum3GPPPDPType.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static Enum3GPPPDPType fromCode(final int code) {
        return Enum3GPPPDPType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return Enum3GPPPDPType.codeMap.keys();
    }
}
