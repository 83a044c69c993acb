/*
 * Groups standards by protocol family, with Core marking entries that are not a protocol.
 */
package com.zennetec.openblox.core.enums;

public enum StandardType {
    RADIUS,
    Diameter,

    /**
     * Core Application.
     */
    Core
}
