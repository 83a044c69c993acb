/*
 * Associates the four LCS client types with codes 0 to 3, and answers code checks and reverse
 * lookups from a single static codeMap.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumLCSClientType {
    EMERGENCY_SERVICES(0),
    VALUE_ADDED_SERVICES(1),
    PLMN_OPERATOR_SERVICES(2),
    LAWFUL_INTERCEPT_SERVICES(3),
    ;
    public final static EnumLCSClientType[] VALUES = EnumLCSClientType.values();

    private static final LicenseMap<EnumLCSClientType> codeMap = new LicenseMap<EnumLCSClientType>();

    static {
		for (EnumLCSClientType enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumLCSClientType(int code)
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

    /**
     * For example, getName(3) yields "LAWFUL_INTERCEPT_SERVICES"; code 4 has no constant, so the
     * method returns null rather than a name.
     */
    public static String getName(int code)
    {
		EnumLCSClientType res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumLCSClientType fromCode(int code) {
        return codeMap.get(code);
    }

    /**
     * Exposes the registered codes as an int array taken from codeMap.
     */
    public static int[] keys() {
        return codeMap.keys();
    }
}
