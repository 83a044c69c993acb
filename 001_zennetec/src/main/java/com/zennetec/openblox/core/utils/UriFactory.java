package com.zennetec.openblox.core.utils;

import java.net.URISyntaxException;

/**
 * Parses a Diameter URI that may lack its scheme.
 */
public class UriFactory {

	/**
	 * @param url a URI, with or without scheme, e.g. "host:3868;transport=tcp"
	 * @param defaultScheme the scheme put in front when the url has none, e.g. "aaa"
	 */
	public static URI parseUri(String url, String defaultScheme) throws URISyntaxException {
		if (url != null && !url.contains(Scheme.SCHEME_SEPARATOR)) {
			url = defaultScheme + Scheme.SCHEME_SEPARATOR + url;
		}
		return new URI(url);
	}
}
