/*
 * Marks an object that carries a key of type ID.
 */
package com.zennetec.openblox.core.scheduling;

public interface Keyed<ID> {
    ID getKey();
}
