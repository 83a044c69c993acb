package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>CSG-Membership-Indication</b>.
 */
public enum EnumCSGMembershipIndication {
    /**
     * NotCSGMember is code 0 and CSGMember is code 1. Map through code and fromCode rather than
     * treating the code as a boolean.
     */
    NotCSGMember(0),
    CSGMember(1);

    /**
     * The enum constants.
     */
    public static final EnumCSGMembershipIndication[] VALUES = values();
    private final static LicenseMap<EnumCSGMembershipIndication> codeMap;

    static {
        codeMap = new LicenseMap<EnumCSGMembershipIndication>();

        // Runs after both constants and VALUES exist, since they come earlier in textual order. If
        // VALUES were declared below, it would be null here.
        for (final EnumCSGMembershipIndication anEnum : EnumCSGMembershipIndication.VALUES) {
            EnumCSGMembershipIndication.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumCSGMembershipIndication(final int code) {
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
        return EnumCSGMembershipIndication.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumCSGMembershipIndication e = EnumCSGMembershipIndication.codeMap.get(code);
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
    public static EnumCSGMembershipIndication fromCode(final int code) {
        return EnumCSGMembershipIndication.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumCSGMembershipIndication.codeMap.keys();
    }
}
