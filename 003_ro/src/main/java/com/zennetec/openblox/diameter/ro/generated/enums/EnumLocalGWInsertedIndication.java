/*
 * Encodes whether a local gateway was inserted as codes 0 and 1, with one static codeMap serving
 * validity checks, name lookups and reverse resolution.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumLocalGWInsertedIndication {
    LocalGWNotInserted(0),
    LocalGWInserted(1),
    ;
    public final static EnumLocalGWInsertedIndication[] VALUES = EnumLocalGWInsertedIndication.values();

    private static final LicenseMap<EnumLocalGWInsertedIndication> codeMap = new LicenseMap<EnumLocalGWInsertedIndication>();

    static {
		for (EnumLocalGWInsertedIndication enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumLocalGWInsertedIndication(int code)
    {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * isValid(1) is true for LocalGWInserted, and isValid(2) is false because the static block
     * inserts only 0 and 1.
     */
    public static boolean isValid(int code)
    {
        return codeMap.containsKey(code);
    }

    public static String getName(int code)
    {
		EnumLocalGWInsertedIndication res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    /**
     * Returns the constant stored for the code; getName wraps this same lookup with a null check.
     */
    public static EnumLocalGWInsertedIndication fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
