/*
 * Values accepted for the StackType parameter, which has no default.
 */
package com.zennetec.openblox.core.enums;

public enum StackType {

    Client,
    Server,
    Relay,
    Proxy
}
