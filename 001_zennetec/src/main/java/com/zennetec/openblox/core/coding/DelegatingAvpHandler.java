/*
 * Adapts an AvpRegistry to AvpHandler by passing each AVP to the registry's protected handleAvp,
 * which is reachable here because both share a package.
 */
package com.zennetec.openblox.core.coding;

public class DelegatingAvpHandler implements AvpHandler {
	private final AvpRegistry registry;
	
	public DelegatingAvpHandler(AvpRegistry registry) {
		this.registry = registry;
	}
	
	public void handle(Avp avp){
		registry.handleAvp(avp);
	}
}
