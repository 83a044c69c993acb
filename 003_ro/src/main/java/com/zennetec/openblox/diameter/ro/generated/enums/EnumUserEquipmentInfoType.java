/*
 * Converts between the four equipment info types, codes 0 to 3, and their constants or names
 * through a map keyed by code and filled once at class initialization.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumUserEquipmentInfoType {

    IMEISV(0), MAC(1), EUI64(2), MODIFIED_EUI64(3);

    public static final EnumUserEquipmentInfoType[] VALUES = values();
    private static final LicenseMap<EnumUserEquipmentInfoType> codeMap = new LicenseMap<>();
    public final int code;

    static {
        // Reads VALUES and codeMap, so it depends on both being declared and assigned above this
        // block.
        for (final EnumUserEquipmentInfoType value : VALUES) {
            codeMap.put(value.code, value);
        }
    }

    EnumUserEquipmentInfoType(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only codes 0 to 3 pass, so isValid(4) is false.
     */
    public static boolean isValid(final int value) {
        return codeMap.containsKey(value);
    }

    public static String getName(final int value) {
        final EnumUserEquipmentInfoType type = codeMap.get(value);
        // getName(3) yields "MODIFIED_EUI64", and getName(4) yields null.
        if (type == null) return null;
        return type.name();
    }

    public static EnumUserEquipmentInfoType fromCode(final int value) {
        return codeMap.get(value);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
