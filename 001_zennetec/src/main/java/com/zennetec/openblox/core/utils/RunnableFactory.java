/*
 * Single-method interface whose implementations supply a Runnable through create.
 */
package com.zennetec.openblox.core.utils;

public interface RunnableFactory {
	Runnable create();
}
