/*
 * Maps the low-balance indication to code 0 for NOTAPPLICABLE and code 1 for YES, answering
 * lookups from a static codeMap built at class load.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumLowBalanceIndication {
    NOTAPPLICABLE(0),
    YES(1),
    ;
    public final static EnumLowBalanceIndication[] VALUES = EnumLowBalanceIndication.values();

    private static final LicenseMap<EnumLowBalanceIndication> codeMap = new LicenseMap<EnumLowBalanceIndication>();

    static {
		for (EnumLowBalanceIndication enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumLowBalanceIndication(int code)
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
     * An unknown code leaves res null, and the ternary then returns null instead of calling name()
     * on it; for code 0 the result is "NOTAPPLICABLE".
     */
    public static String getName(int code)
    {
		EnumLowBalanceIndication res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumLowBalanceIndication fromCode(int code) {
        return codeMap.get(code);
    }

    /**
     * Lists the codes held in codeMap, which here are 0 and 1.
     */
    public static int[] keys() {
        return codeMap.keys();
    }
}
