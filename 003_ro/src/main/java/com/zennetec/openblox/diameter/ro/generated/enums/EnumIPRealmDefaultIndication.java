/*
 * Maps the default-IP-realm indication to codes 0 and 1, and resolves raw codes through a shared
 * static codeMap populated once during class initialization.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumIPRealmDefaultIndication {
    DefaultIPRealmNotUsed(0),
    DefaultIPRealmUsed(1),
    ;
    public final static EnumIPRealmDefaultIndication[] VALUES = EnumIPRealmDefaultIndication.values();

    private static final LicenseMap<EnumIPRealmDefaultIndication> codeMap = new LicenseMap<EnumIPRealmDefaultIndication>();

    static {
		for (EnumIPRealmDefaultIndication enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumIPRealmDefaultIndication(int code)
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
     * getName(1) finds DefaultIPRealmUsed and returns "DefaultIPRealmUsed" from name(); the
     * ternary keeps an unmatched code from reaching name() on null.
     */
    public static String getName(int code)
    {
		EnumIPRealmDefaultIndication res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    /**
     * Same lookup as getName, without the string step.
     */
    public static EnumIPRealmDefaultIndication fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
