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
		// Both checks start at offset 3, just past "aaa".
		if (input.startsWith("s://", 3)) {
			return AAAS;
		}
		if (input.startsWith("://", 3)) {
			return AAA;
		}
		throw new URISyntaxException(input, "Unknown scheme " + input);
	}
}
