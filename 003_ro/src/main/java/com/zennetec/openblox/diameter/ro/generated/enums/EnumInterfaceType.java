/*
 * Ties interface-type constants, from Unknown at 0 to APPLICATION_TERMINATION at 4, to integer
 * codes, and looks them up via a static codeMap filled on class load.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumInterfaceType {
    Unknown(0),
    MOBILE_ORIGINATING(1),
    MOBILE_TERMINATING(2),
    APPLICATION_ORIGINATING(3),
    APPLICATION_TERMINATION(4),
    ;
    public final static EnumInterfaceType[] VALUES = EnumInterfaceType.values();

    private static final LicenseMap<EnumInterfaceType> codeMap = new LicenseMap<EnumInterfaceType>();

    static {
		for (EnumInterfaceType enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    /**
     * Stores the code given in each constant's declaration. The constructor leaves codeMap alone
     * because that static field is still unassigned while the constants are built.
     */
    EnumInterfaceType(int code)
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
		EnumInterfaceType res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumInterfaceType fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
