package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

/**
 * Enum <b>Trigger-Type</b> (AVP 870, values from TS 32.299).
 */
public enum EnumTriggerType {
    CHANGE_IN_SGSN_IP_ADDRESS(1),
    CHANGE_IN_QOS(2),
    CHANGE_IN_LOCATION(3),
    CHANGE_IN_RAT(4),
    CHANGE_IN_UE_TIMEZONE(5),
    CHANGEINQOS_TRAFFIC_CLASS(10),
    CHANGEINQOS_RELIABILITY_CLASS(11),
    CHANGEINQOS_DELAY_CLASS(12),
    CHANGEINQOS_PEAK_THROUGHPUT(13),
    CHANGEINQOS_PRECEDENCE_CLASS(14),
    CHANGEINQOS_MEAN_THROUGHPUT(15),
    CHANGEINQOS_MAXIMUM_BIT_RATE_FOR_UPLINK(16),
    CHANGEINQOS_MAXIMUM_BIT_RATE_FOR_DOWNLINK(17),
    CHANGEINQOS_RESIDUAL_BER(18),
    CHANGEINQOS_SDU_ERROR_RATIO(19),
    CHANGEINQOS_TRANSFER_DELAY(20),
    CHANGEINQOS_TRAFFIC_HANDLING_PRIORITY(21),
    CHANGEINQOS_GUARANTEED_BIT_RATE_FOR_UPLINK(22),
    CHANGEINQOS_GUARANTEED_BIT_RATE_FOR_DOWNLINK(23),
    CHANGEINQOS_APN_AGGREGATE_MAXIMUM_BIT_RATE(24),
    CHANGEINLOCATION_MCC(30),
    CHANGEINLOCATION_MNC(31),
    CHANGEINLOCATION_RAC(32),
    CHANGEINLOCATION_LAC(33),
    CHANGEINLOCATION_CellId(34),
    CHANGEINLOCATION_TAC(35),
    CHANGEINLOCATION_ECGI(36),
    CHANGE_IN_MEDIA_COMPOSITION(40),
    CHANGE_IN_PARTICIPANTS_NMB(50),
    CHANGE_IN_THRSHLD_OF_PARTICIPANTS_NMB(51),
    CHANGE_IN_USER_PARTICIPATING_TYPE(52),
    CHANGE_IN_SERVICE_CONDITION(60),
    CHANGE_IN_SERVING_NODE(61),
    CHANGE_IN_USER_CSG_INFORMATION(70),
    CHANGE_IN_HYBRID_SUBSCRIBED_USER_CSG_INFORMATION(71),
    CHANGE_IN_HYBRID_UNSUBSCRIBED_USER_CSG_INFORMATION(72);

    /**
     * The enum constants.
     */
    public static final EnumTriggerType[] VALUES = values();
    /**
     * Filled only in the static block, because an enum constructor may not refer to a non-constant
     * static field.
     */
    private final static LicenseMap<EnumTriggerType> codeMap;

    static {
        codeMap = new LicenseMap<EnumTriggerType>();

        for (final EnumTriggerType anEnum : EnumTriggerType.VALUES) {
            EnumTriggerType.codeMap.put(anEnum.code, anEnum);
        }
    }

    public final int code;

    EnumTriggerType(final int code) {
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
        return EnumTriggerType.codeMap.containsKey(code);
    }

    /**
     * Gets the enum name for the given code.
     *
     * @param code the code value
     * @return the enum name, or null if no name mapping exists for the given code.
     */
    public static String getName(final int code) {
        final EnumTriggerType e = EnumTriggerType.codeMap.get(code);
        return e == null ? null : e.name();
    }

    /**
     * Gets the Enum constant for a given code
     *
     * @param code the code to get the Enum constant for
     * @return the Enum constant that represents the supplied code, or null, if
     * the code is invalid.
     */
    public static EnumTriggerType fromCode(final int code) {
        return EnumTriggerType.codeMap.get(code);
    }


    /**
     * Gets the keys (int codes) of the Enum
     *
     * @return the keys (int codes) of the Enum
     */
    public static int[] keys() {
        return EnumTriggerType.codeMap.keys();
    }
}
