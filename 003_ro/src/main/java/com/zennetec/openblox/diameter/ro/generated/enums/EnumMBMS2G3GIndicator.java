/*
 * Encodes the 2G and 3G indicator constants as codes 0 to 2, and resolves raw codes through a
 * static codeMap populated once during class initialization.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumMBMS2G3GIndicator {
    NO_2G(0),
    NO_3G(1),
    NO_2GAND3G(2),
    ;
    public final static EnumMBMS2G3GIndicator[] VALUES = EnumMBMS2G3GIndicator.values();

    private static final LicenseMap<EnumMBMS2G3GIndicator> codeMap = new LicenseMap<EnumMBMS2G3GIndicator>();

    static {
		for (EnumMBMS2G3GIndicator enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    /**
     * Stored per constant and used as its codeMap key.
     */
    public final int code;

    EnumMBMS2G3GIndicator(int code)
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
     * getName(2) returns "NO_2GAND3G". The name comes from name(), so renaming a constant changes
     * this output while the code stays 2.
     */
    public static String getName(int code)
    {
		EnumMBMS2G3GIndicator res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumMBMS2G3GIndicator fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
