/*
 * Base whose toString yields the runtime class's simple name, so subclasses print as their own
 * type.
 */
package com.zennetec.openblox.core.coding;

public abstract class Named {
	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
