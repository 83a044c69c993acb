/*
 * One-method callback that fills the given AvpRegistry.
 */
package com.zennetec.openblox.core.coding;

public interface RegistryLoader {
	void load(AvpRegistry registry);
}
