/*
 * Translates between the two time quota types and their integer codes 0 and 1 through a map built
 * by the static block when the class loads.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumTimeQuotaType {

    DISCRETE_TIME_PERIOD(0), CONTINUOUS_TIME_PERIOD(1);

    public static final EnumTimeQuotaType[] VALUES = values();
    private static final LicenseMap<EnumTimeQuotaType> codeMap = new LicenseMap<>();
    public final int code;

    static {
        for (final EnumTimeQuotaType value : VALUES) {
            codeMap.put(value.code, value);
        }
    }

    EnumTimeQuotaType(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only 0 and 1 pass; any other int, negative ones included, is rejected.
     */
    public static boolean isValid(final int value) {
        return codeMap.containsKey(value);
    }

    public static String getName(final int value) {
        final EnumTimeQuotaType type = codeMap.get(value);
        if (type == null) return null;
        return type.name();
    }

    /**
     * Unlike getName, passes the map result straight through without a null check.
     */
    public static EnumTimeQuotaType fromCode(final int value) {
        return codeMap.get(value);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
