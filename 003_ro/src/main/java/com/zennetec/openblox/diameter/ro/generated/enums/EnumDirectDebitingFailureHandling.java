/*
 * Associates direct-debiting failure-handling constants with codes 0 and 1, registering each in a
 * static codeMap so callers can test, name or resolve a raw integer.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumDirectDebitingFailureHandling {
    TERMINATE_OR_BUFFER(0),
    CONTINUE(1),
    ;
    public final static EnumDirectDebitingFailureHandling[] VALUES = EnumDirectDebitingFailureHandling.values();

    private static final LicenseMap<EnumDirectDebitingFailureHandling> codeMap = new LicenseMap<EnumDirectDebitingFailureHandling>();

    static {
		for (EnumDirectDebitingFailureHandling enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumDirectDebitingFailureHandling(int code)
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
		EnumDirectDebitingFailureHandling res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    /**
     * Passes the map lookup straight through, so fromCode(1) yields CONTINUE. An unregistered code
     * yields whatever codeMap returns for a missing key, which getName treats as null.
     */
    public static EnumDirectDebitingFailureHandling fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
