/*
 * Encodes the static-versus-dynamic address flag as codes 0 and 1, and resolves codes back through
 * a static codeMap populated once at class initialization.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumDynamicAddressFlag {
    Static(0),
    Dynamic(1),
    ;
    public final static EnumDynamicAddressFlag[] VALUES = EnumDynamicAddressFlag.values();

    private static final LicenseMap<EnumDynamicAddressFlag> codeMap = new LicenseMap<EnumDynamicAddressFlag>();

    static {
		for (EnumDynamicAddressFlag enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumDynamicAddressFlag(int code)
    {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Checks codeMap's keys, which the static block fills with 0 and 1 for this enum, so a code
     * such as -1 or 2 is not accepted.
     */
    public static boolean isValid(int code)
    {
        return codeMap.containsKey(code);
    }

    public static String getName(int code)
    {
		EnumDynamicAddressFlag res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumDynamicAddressFlag fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
