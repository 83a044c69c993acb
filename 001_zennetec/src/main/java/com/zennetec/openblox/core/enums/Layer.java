package com.zennetec.openblox.core.enums;

/**
 * Protocol layers.
 */
public enum Layer {
	/**
	 * Declaration order goes from lower to higher layers.
	 */
	TRANSPORT, //L4
	SESSION,    //L5
	APPLICATION //L7
}
