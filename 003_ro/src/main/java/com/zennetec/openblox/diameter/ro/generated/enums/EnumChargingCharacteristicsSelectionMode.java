package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Charging-Characteristics-Selection-Mode</b>.
 */
public enum EnumChargingCharacteristicsSelectionMode {
    /**
     * Codes 0 to 5 follow declaration order and equal ordinal() only for that reason.
     * VisitingDefault has ordinal 5 and code 5, but an inserted constant would shift ordinal()
     * without changing any code.
     */
    ServingNodeSupplied(0),
    SubscriptionSpecific(1),
    APNSpecific(2),
    HomeDefault(3),
    RoamingDefault(4),
    VisitingDefault(5);

    /**
     * The enum constants.
     */
    public static final EnumChargingCharacteristicsSelectionMode[] VALUES = values();
    /**
     * Filled in the static block, since an enum constructor may not refer to a non-constant static
     * field.
     */
    private final static LicenseMap<EnumChargingCharacteristicsSelectionMode> codeMap;

    static {
        codeMap = new LicenseMap<EnumChargingCharacteristicsSelectionMode>();

        // VALUES must stay declared above this block, or the loop reads null.
        for (final EnumChargingCharacteristicsSelectionMode anEnum : EnumChargingCharacteristicsSelectionMode.VALUES) {
            EnumChargingCharacteristicsSelectionMode.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumChargingCharacteristicsSelectionMode(final int code) {
        this.code = code;
    }

    /**
     * Gets the Enum's code value
     *
     * @return the Enum's code value
     */
    public int getCode() {
        return this.code;
    }

    /**
     * Checks if a given code represents a valid Enum value
     *
     * @param code the code value to check
     * @return true if it's a valid code, false otherwise
     */
    public static boolean isValid(final int code) {
        return EnumChargingCharacteristicsSelectionMode.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name or null of no name mapping exist for the given code.
     */
    public static String getName(final int code) {
        final EnumChargingCharacteristicsSelectionMode e = EnumChargingCharacteristicsSelectionMode.codeMap.get(code);
        // When no constant comes back, null is returned rather than calling name() on it.
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumChargingCharacteristicsSelectionMode fromCode(final int code) {
        return EnumChargingCharacteristicsSelectionMode.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumChargingCharacteristicsSelectionMode.codeMap.keys();
    }
}
