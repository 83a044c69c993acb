/*
 * Callback type taking one Avp; DelegatingAvpHandler forwards each one to an AvpRegistry.
 */
package com.zennetec.openblox.core.coding;

public interface AvpHandler {
	void handle(Avp avp);
}
