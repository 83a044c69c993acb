/*
 * Declares three plain enum constants that carry no fields or behavior of their own.
 */
package com.zennetec.openblox.core.coding;

public enum AvpFactoryType {
    Simple,
    ByType,
    Strict,
}
