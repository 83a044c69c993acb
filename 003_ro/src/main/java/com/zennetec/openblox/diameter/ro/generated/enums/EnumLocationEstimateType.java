/*
 * Links the five location-estimate types to codes 0 to 4, and resolves them through a static
 * codeMap filled once from VALUES during class initialization.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumLocationEstimateType {
    CURRENT_LOCATION(0),
    CURRENT_LAST_KNOWN_LOCATION(1),
    INITIAL_LOCATION(2),
    ACTIVATE_DEFERRED_LOCATION(3),
    CANCEL_DEFERRED_LOCATION(4),
    ;
    public final static EnumLocationEstimateType[] VALUES = EnumLocationEstimateType.values();

    private static final LicenseMap<EnumLocationEstimateType> codeMap = new LicenseMap<EnumLocationEstimateType>();

    static {
		// Walks VALUES in declaration order, so CURRENT_LOCATION is inserted first under 0 and
		// CANCEL_DEFERRED_LOCATION last under 4.
		for (EnumLocationEstimateType enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumLocationEstimateType(int code)
    {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean isValid(int code)
    {
        return codeMap.containsKey(code);
    }

    public static String getName(int code)
    {
		EnumLocationEstimateType res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    /**
     * fromCode(2) returns INITIAL_LOCATION; getName uses the identical lookup and adds the name()
     * step.
     */
    public static EnumLocationEstimateType fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
