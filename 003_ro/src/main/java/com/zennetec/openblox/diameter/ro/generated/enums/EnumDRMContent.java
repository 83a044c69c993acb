/*
 * Pairs the constants No and Yes with codes 0 and 1, and resolves codes back to constants through
 * a class-wide codeMap built at load time.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumDRMContent {
    No(0),
    Yes(1),
    ;
    public final static EnumDRMContent[] VALUES = EnumDRMContent.values();

    private static final LicenseMap<EnumDRMContent> codeMap = new LicenseMap<EnumDRMContent>();

    static {
		for (EnumDRMContent enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumDRMContent(int code)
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
     * An unknown code such as 2 finds no entry, and the null check turns that into a null name
     * instead of a call on null.
     */
    public static String getName(int code)
    {
		EnumDRMContent res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumDRMContent fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
