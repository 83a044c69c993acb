/*
 * Encodes the authenticated and unauthenticated states as codes 0 and 1, with a static codeMap
 * built at load time answering validity, name and constant lookups.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumIMSIUnauthenticatedFlag {
    Authenticated(0),
    Unauthenticated(1),
    ;
    public final static EnumIMSIUnauthenticatedFlag[] VALUES = EnumIMSIUnauthenticatedFlag.values();

    private static final LicenseMap<EnumIMSIUnauthenticatedFlag> codeMap = new LicenseMap<EnumIMSIUnauthenticatedFlag>();

    static {
		// Runs once, after VALUES and codeMap are assigned, because static initializers execute in
		// textual order; moving this block above those fields would leave them null here.
		for (EnumIMSIUnauthenticatedFlag enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumIMSIUnauthenticatedFlag(int code)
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
		EnumIMSIUnauthenticatedFlag res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumIMSIUnauthenticatedFlag fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
