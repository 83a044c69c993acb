/*
 * Maps MBMS user service types to codes 1 and 2, with no constant at 0, and looks them up through
 * a static codeMap filled when the class loads.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumMBMSUserServiceType {
    DOWNLOAD(1),
    STREAMING(2),
    ;
    public final static EnumMBMSUserServiceType[] VALUES = EnumMBMSUserServiceType.values();

    private static final LicenseMap<EnumMBMSUserServiceType> codeMap = new LicenseMap<EnumMBMSUserServiceType>();

    static {
		for (EnumMBMSUserServiceType enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumMBMSUserServiceType(int code)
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
		EnumMBMSUserServiceType res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    /**
     * fromCode(2) gives STREAMING; code 0 is not registered here, so it resolves to no constant.
     */
    public static EnumMBMSUserServiceType fromCode(int code) {
        return codeMap.get(code);
    }

    /**
     * For this enum, the returned array holds 1 and 2.
     */
    public static int[] keys() {
        return codeMap.keys();
    }
}
