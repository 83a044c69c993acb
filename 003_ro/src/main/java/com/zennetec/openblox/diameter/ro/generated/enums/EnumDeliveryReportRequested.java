/*
 * Maps delivery-report-requested constants to integer codes 0 and 1; isValid, getName and fromCode
 * all read the same static codeMap, which the class initializer fills.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumDeliveryReportRequested {
    No(0),
    Yes(1),
    ;
    /**
     * Cached because values() builds a fresh array on every call. The static block below walks
     * this one copy, so this field must be declared before that block.
     */
    public final static EnumDeliveryReportRequested[] VALUES = EnumDeliveryReportRequested.values();

    private static final LicenseMap<EnumDeliveryReportRequested> codeMap = new LicenseMap<EnumDeliveryReportRequested>();

    static {
		for (EnumDeliveryReportRequested enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    public final int code;

    EnumDeliveryReportRequested(int code)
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
		EnumDeliveryReportRequested res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumDeliveryReportRequested fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
