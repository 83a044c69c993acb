/*
 * Maps each termination cause to its integer code and back, using a code-keyed map filled once
 * when the enum class initializes; every lookup by code goes through that map rather than through
 * VALUES.
 */
package com.zennetec.openblox.diameter.ro.generated.enums;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

public enum EnumTerminationCause {

    /**
     * Codes skip 9 and 10, so isValid(9) is false and fromCode(9) finds no constant, while
     * fromCode(11) yields UserRequest.
     */
    DiameterLogout(1), DiameterServiceNotProvided(2), DiameterBadAnswer(3), DiameterAdministrative(4), DiameterLinkBroken(5), DiameterAuthExpired(6), DiameterUserMoved(7), DiameterSessionTimeout(8), UserRequest(11), LostCarrier(12), LostService(13),
    IdleTimeout(14), SessionTimeout(15), AdminReset(16), AdminReboot(17), PortError(18), NASError(19), NASRequest(20), NASReboot(21), PortUnneeded(22), PortPreempted(23), PortSuspended(24), ServiceUnavailable(25), Callback(26), UserError(27),
    HostRequest(28), SupplicantRestart(29), ReauthenticationFailure(30), PortReinit(31), PortDisabled(32);

    public static final EnumTerminationCause[] VALUES = values();
    private static final LicenseMap<EnumTerminationCause> codeMap = new LicenseMap<>();
    public final int code;

    static {
        for (final EnumTerminationCause value : VALUES) {
            codeMap.put(value.code, value);
        }
    }

    EnumTerminationCause(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean isValid(final int value) {
        return codeMap.containsKey(value);
    }

    /**
     * Returns null for a code with no constant, e.g. getName(10); otherwise the constant's
     * declared name, so getName(1) is "DiameterLogout".
     */
    public static String getName(final int value) {
        final EnumTerminationCause type = codeMap.get(value);
        if (type == null) return null;
        return type.name();
    }

    public static EnumTerminationCause fromCode(final int value) {
        return codeMap.get(value);
    }

    public static int[] keys() {
        return codeMap.keys();
    }
}
