/*
 * A unit of work that can be run and compared.
 */
package com.zennetec.openblox.core.scheduling;

public interface Task<T> extends Comparable<T>, Runnable {
}
