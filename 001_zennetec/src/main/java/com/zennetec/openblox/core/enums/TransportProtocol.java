/*
 * Maps lowercase protocol names such as "tcp" to their constants, through a table built once at
 * class load.
 */
package com.zennetec.openblox.core.enums;

import java.util.HashMap;
import java.util.Map;

public enum TransportProtocol {
    TCP,
    UDP,
    SCTP,
    ;

    private static final Map<String, TransportProtocol> protocolsByLowerCaseName = new HashMap<>();

    static {
        for (TransportProtocol protocol : values()) {
            protocolsByLowerCaseName.put(protocol.name().toLowerCase(), protocol);
        }
    }

    /**
     * Matching is exact, so "TCP" or " tcp" finds no entry, and the HashMap lookup returns null.
     */
    public static TransportProtocol fromLowerCase(String lowerCaseName) {
        return protocolsByLowerCaseName.get(lowerCaseName);
    }
}
