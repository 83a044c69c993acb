package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Node-Functionality</b> (AVP 862, values from TS 32.299).
 */
public enum EnumNodeFunctionality {
    SCSCF(0),
    PCSCF(1),
    ICSCF(2),
    MRFC(3),
    MGCF(4),
    BGCF(5),
    AS(6),
    IBCF(7),
    SGW(8),
    PGW(9),
    HSGW(10),
    ECSCF(11),
    MME(12);

    /**
     * The enum constants.
     */
    public static final EnumNodeFunctionality[] VALUES = values();
    /**
     * Filled only in the static block, because an enum constructor may not refer to a non-constant
     * static field.
     */
    private final static LicenseMap<EnumNodeFunctionality> codeMap;

    static {
        codeMap = new LicenseMap<EnumNodeFunctionality>();

        for (final EnumNodeFunctionality anEnum : EnumNodeFunctionality.VALUES) {
            EnumNodeFunctionality.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumNodeFunctionality(final int code) {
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
        return EnumNodeFunctionality.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name, or null if no name mapping exists for the given code.
     */
    public static String getName(final int code) {
        final EnumNodeFunctionality e = EnumNodeFunctionality.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumNodeFunctionality fromCode(final int code) {
        return EnumNodeFunctionality.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumNodeFunctionality.codeMap.keys();
    }
}
