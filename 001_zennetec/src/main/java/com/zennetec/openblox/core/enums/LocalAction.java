package com.zennetec.openblox.core.enums;

/**
 * Local action: local handling, relay, proxy or redirect.
 */
public enum LocalAction {
	/**
	 * Declaration order fixes ordinal values, so new actions should be appended.
	 */
	LOCAL,
	RELAY, 
	PROXY,
	REDIRECT,;
}
