package com.zennetec.openblox.core.enums;

/**
 * Holds application types: authentication, accounting, both (authentication and
 * accounting) and rating.
 */
public enum ApplicationType {
        /** Authentication application. */
        Auth,
        /** Accounting application. */
        Acc,
        /** Application which support both Auth and Acc. */
        Both,
        /** Rating application. */
        Rating;
}
