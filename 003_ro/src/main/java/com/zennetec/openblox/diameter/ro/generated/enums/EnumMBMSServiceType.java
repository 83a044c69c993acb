/*
 * Maps multicast and broadcast to codes 0 and 1, with a static codeMap built at load time
 * resolving codes back to constants.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumMBMSServiceType {
    MULTICAST(0),
    BROADCAST(1),
    ;
    public final static EnumMBMSServiceType[] VALUES = EnumMBMSServiceType.values();

    private static final LicenseMap<EnumMBMSServiceType> codeMap = new LicenseMap<EnumMBMSServiceType>();

    static {
		for (EnumMBMSServiceType enumToInsert : VALUES)
        {
            // Stores MULTICAST under 0 and BROADCAST under 1, the keys that isValid, getName,
            // fromCode and keys read later.
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumMBMSServiceType(int code)
    {
        this.code = code;
    }

    /**
     * Returns the same value as the public code field.
     */
    public int getCode() {
        return code;
    }

    public static boolean isValid(int code)
    {
        return codeMap.containsKey(code);
    }

    public static String getName(int code)
    {
		EnumMBMSServiceType res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumMBMSServiceType fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
