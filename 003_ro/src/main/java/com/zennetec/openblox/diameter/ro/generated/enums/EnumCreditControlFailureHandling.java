/*
 * Ties each credit-control failure-handling constant to a fixed integer code. It offers lookups in
 * both directions through a shared static codeMap, which is filled once when the class loads.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumCreditControlFailureHandling {
    TERMINATE(0),
    CONTINUE(1),
    RETRY_AND_TERMINATE(2),
    ;
    public final static EnumCreditControlFailureHandling[] VALUES = EnumCreditControlFailureHandling.values();

    private static final LicenseMap<EnumCreditControlFailureHandling> codeMap = new LicenseMap<EnumCreditControlFailureHandling>();

    static {
		// Registration happens here rather than in the constructor. Enum constants are built
		// before codeMap is assigned, so a put from the constructor would hit a null field.
		for (EnumCreditControlFailureHandling enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumCreditControlFailureHandling(int code)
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
		EnumCreditControlFailureHandling res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumCreditControlFailureHandling fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
