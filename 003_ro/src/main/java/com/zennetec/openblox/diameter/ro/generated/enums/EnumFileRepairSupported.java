/*
 * Maps file-repair support to codes 1 and 2, with no constant for 0, and resolves codes through a
 * static codeMap filled when the class loads.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumFileRepairSupported {
    SUPPORTED(1),
    NOT_SUPPORTED(2),
    ;
    public final static EnumFileRepairSupported[] VALUES = EnumFileRepairSupported.values();

    private static final LicenseMap<EnumFileRepairSupported> codeMap = new LicenseMap<EnumFileRepairSupported>();

    static {
		for (EnumFileRepairSupported enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumFileRepairSupported(int code)
    {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Codes start at 1 here, so isValid(0) is false and fromCode(0) finds no constant.
     */
    public static boolean isValid(int code)
    {
        return codeMap.containsKey(code);
    }

    public static String getName(int code)
    {
		EnumFileRepairSupported res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumFileRepairSupported fromCode(int code) {
        return codeMap.get(code);
    }

    /**
     * Returns codeMap's key listing, which for this enum holds the codes 1 and 2.
     */
    public static int[] keys() {
        return codeMap.keys();
    }
}
