/*
 * Maps low-priority indicator constants to codes 0, 1 and 98, and resolves codes through a static
 * codeMap filled at class load.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumLowPriorityIndicator {
    NO(0),
    YES(1),
    /**
     * Its code is 98, so isValid accepts 98 as well as 0 and 1, while 2 through 97 have no
     * constant.
     */
    MBMSGWAddressAVP(98),
    ;
    public final static EnumLowPriorityIndicator[] VALUES = EnumLowPriorityIndicator.values();

    private static final LicenseMap<EnumLowPriorityIndicator> codeMap = new LicenseMap<EnumLowPriorityIndicator>();

    static {
		for (EnumLowPriorityIndicator enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumLowPriorityIndicator(int code)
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
		EnumLowPriorityIndicator res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    /**
     * fromCode(98) resolves to MBMSGWAddressAVP, and getName(98) returns that same text.
     */
    public static EnumLowPriorityIndicator fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
