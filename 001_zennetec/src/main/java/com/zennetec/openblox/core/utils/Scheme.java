/*
 * Lists the two aaa URI schemes with their text and secure flag; parse picks one from the start of
 * a URI string.
 */
package com.zennetec.openblox.core.utils;

import java.net.URISyntaxException;

public enum Scheme {
	
	AAA("aaa", false),
	AAAS("aaas", true);

	public static final String SCHEME_SEPARATOR = "://";
	public final String value;
	public final boolean secure;

	Scheme(String value, boolean secure) {
		this.value = value;
		this.secure = secure;
	}

	public static Scheme parse(String input) throws URISyntaxException {
		if (!input.startsWith(AAA.value)) {
			throw new URISyntaxException(input, "Unknown scheme " + input);
		}
		// Both checks start just past "aaa".
		if (input.startsWith("s://", AAA.value.length())) {
			return AAAS;
		}
		if (input.startsWith(SCHEME_SEPARATOR, AAA.value.length())) {
			return AAA;
		}
		throw new URISyntaxException(input, "Unknown scheme " + input);
	}
}
