/*
 * Pairs the five LCS format indicators with codes 0 to 4, and resolves raw codes through a static
 * codeMap filled from VALUES once when the class loads.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumLCSFormatIndicator {
    LOGICAL_NAME(0),
    EMAIL_ADDRESS(1),
    MSISDN(2),
    URL(3),
    SIP_URL(4),
    ;
    public final static EnumLCSFormatIndicator[] VALUES = EnumLCSFormatIndicator.values();

    private static final LicenseMap<EnumLCSFormatIndicator> codeMap = new LicenseMap<EnumLCSFormatIndicator>();

    static {
		for (EnumLCSFormatIndicator enumToInsert : VALUES)
        {
            // Each constant's code is its key; the codes here are distinct, so no put overwrites
            // an earlier entry.
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumLCSFormatIndicator(int code)
    {
        this.code = code;
    }

    /**
     * Same value as the public code field.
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
		EnumLCSFormatIndicator res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumLCSFormatIndicator fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
