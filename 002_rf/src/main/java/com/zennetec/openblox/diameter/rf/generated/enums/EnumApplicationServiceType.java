package com.zennetec.openblox.diameter.rf.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Application-Service-Type</b> (AVP 2102, vendor 10415), values from 3GPP TS 32.299
 * V11.1.0.
 */
public enum EnumApplicationServiceType {
    /**
     * Codes start at 100, so neither ordinal() nor its offset is the code. Use code and fromCode.
     */
    SENDING(100),
    RECEIVING(101),
    RETRIEVAL(102),
    INVITING(103),
    LEAVING(104),
    JOINING(105);

    /**
     * The enum constants.
     */
    public static final EnumApplicationServiceType[] VALUES = values();
    /**
     * Filled in the static block, since an enum constructor may not refer to a non-constant static
     * field.
     */
    private final static LicenseMap<EnumApplicationServiceType> codeMap;

    static {
        codeMap = new LicenseMap<EnumApplicationServiceType>();

        for (final EnumApplicationServiceType anEnum : EnumApplicationServiceType.VALUES) {
            EnumApplicationServiceType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumApplicationServiceType(final int code) {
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
        return EnumApplicationServiceType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumApplicationServiceType e = EnumApplicationServiceType.codeMap.get(code);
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
    public static EnumApplicationServiceType fromCode(final int code) {
        return EnumApplicationServiceType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumApplicationServiceType.codeMap.keys();
    }
}
