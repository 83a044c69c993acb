/*
 * Links the five envelope-reporting constants to the consecutive codes 0 to 4. Code checks, name
 * lookups and reverse resolution are all served from one static codeMap built at load time.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumEnvelopeReporting {
    DO_NOT_REPORT_ENVELOPES(0),
    REPORT_ENVELOPES(1),
    REPORT_ENVELOPES_WITH_VOLUME(2),
    REPORT_ENVELOPES_WITH_EVENTS(3),
    REPORT_ENVELOPES_WITH_VOLUME_AND_EVENTS(4),
    ;
    public final static EnumEnvelopeReporting[] VALUES = EnumEnvelopeReporting.values();

    private static final LicenseMap<EnumEnvelopeReporting> codeMap = new LicenseMap<EnumEnvelopeReporting>();

    static {
		for (EnumEnvelopeReporting enumToInsert : VALUES)
        {
            codeMap.put(enumToInsert.code, enumToInsert);
        }
    }

    /**
     * Set once per constant by the constructor and used as that constant's codeMap key.
     */
    public final int code;

    EnumEnvelopeReporting(int code)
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
     * For example, getName(3) finds REPORT_ENVELOPES_WITH_EVENTS and returns that text, while
     * getName(5) has no entry, so the null branch applies.
     */
    public static String getName(int code)
    {
		EnumEnvelopeReporting res = codeMap.get(code);
        return res == null ? null : res.name();
    }

    public static EnumEnvelopeReporting fromCode(int code) {
        return codeMap.get(code);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
