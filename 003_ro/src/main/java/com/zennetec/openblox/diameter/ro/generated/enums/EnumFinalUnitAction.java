/*
 * Binds final-unit-action constants to codes 0 to 2, and looks them up by code through a static
 * codeMap that the class initializer fills from VALUES.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumFinalUnitAction {
    TERMINATE(0),
    REDIRECT(1),
    RESTRICT_ACCESS(2),
    ;
    public final static EnumFinalUnitAction[] VALUES = EnumFinalUnitAction.values();

    private static final LicenseMap<EnumFinalUnitAction> codeMap = new LicenseMap<EnumFinalUnitAction>();

    static {
		for (EnumFinalUnitAction enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    /**
     * Public and final, so callers may read it directly instead of calling getCode. It is the key
     * under which each constant is stored in codeMap.
     */
    public final int code;

    EnumFinalUnitAction(int code)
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
		EnumFinalUnitAction res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumFinalUnitAction fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
