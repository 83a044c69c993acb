/*
 * Converts between the three participation types, codes 0 to 2, and their constants or names,
 * using a map filled from VALUES when the enum class initializes.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumUserParticipatingType {

    /**
     * Codes equal declaration order here, but lookups still go through codeMap, so isValid(2) is
     * true and isValid(3) is false.
     */
    Normal(0), NWPoCBox(1), UEPoCBox(2);

    public static final EnumUserParticipatingType[] VALUES = values();
    private static final LicenseMap<EnumUserParticipatingType> codeMap = new LicenseMap<>();
    public final int code;

    static {
        for (final EnumUserParticipatingType value : VALUES) {
            codeMap.put(value.code, value);
        }
    }

    EnumUserParticipatingType(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean isValid(final int value) {
        return codeMap.containsKey(value);
    }

    public static String getName(final int value) {
        final EnumUserParticipatingType type = codeMap.get(value);
        if (type == null) return null;
        return type.name();
    }

    /**
     * fromCode(1) gives NWPoCBox.
     */
    public static EnumUserParticipatingType fromCode(final int value) {
        return codeMap.get(value);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
