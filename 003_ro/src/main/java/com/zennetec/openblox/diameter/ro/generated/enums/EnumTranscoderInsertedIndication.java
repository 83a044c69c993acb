/*
 * Pairs the two transcoder indications with codes 0 and 1 and resolves codes back to constants or
 * names through a map filled once at class initialization.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumTranscoderInsertedIndication {

    TranscoderNotInserted(0), TranscoderInserted(1);

    public static final EnumTranscoderInsertedIndication[] VALUES = values();
    private static final LicenseMap<EnumTranscoderInsertedIndication> codeMap = new LicenseMap<>();
    /**
     * Public and final, so callers may read code directly instead of calling getCode; both give
     * the same value.
     */
    public final int code;

    static {
        for (final EnumTranscoderInsertedIndication value : VALUES) {
            codeMap.put(value.code, value);
        }
    }

    EnumTranscoderInsertedIndication(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean isValid(final int value) {
        return codeMap.containsKey(value);
    }

    public static String getName(final int value) {
        final EnumTranscoderInsertedIndication type = codeMap.get(value);
        // getName(1) yields "TranscoderInserted", while a code such as 2 yields null.
        if (type == null) return null;
        return type.name();
    }

    public static EnumTranscoderInsertedIndication fromCode(final int value) {
        return codeMap.get(value);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
