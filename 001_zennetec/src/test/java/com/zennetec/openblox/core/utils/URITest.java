/*
 * Parses Diameter URIs with and without port and transport, and checks their defaults and their
 * round trip. It also expects URISyntaxException for text that is no Diameter URI.
 */
package com.zennetec.openblox.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zennetec.openblox.core.enums.TransportProtocol;

import java.net.URISyntaxException;

import org.junit.Test;

public class URITest {

	@Test
	public void partsWithAndWithoutPortAndTransport() throws Exception {
		URI full = new URI("aaa://peer.example.com:1101;transport=sctp");
		assertEquals("peer.example.com", full.getHost());
		assertEquals("peer.example.com", full.getFQDN());
		assertEquals(1101, full.getPort());
		assertEquals(TransportProtocol.SCTP, full.getTransportProtocol());
		assertFalse(full.isEncrypted());

		URI plain = new URI("aaa://127.0.0.1");
		// Without port or transport, aaa falls back to 3868 and TCP, the RFC 6733 defaults.
		assertEquals(3868, plain.getPort());
		assertEquals(TransportProtocol.TCP, plain.getTransportProtocol());

		URI secure = new URI("aaas://peer.example.com");
		// The aaas scheme defaults to port 5658 and marks the URI encrypted.
		assertEquals(5658, secure.getPort());
		assertTrue(secure.isEncrypted());

		assertEquals(full, new URI(full.toString()));
		// parseUri takes host:port and the scheme apart and yields the same URI as the full text.
		assertEquals(plain, UriFactory.parseUri("127.0.0.1:3868", "aaa"));
	}

	@Test
	public void refusesWhatIsNoDiameterUri() {
		// The four texts have a wrong scheme, a port that is no number, an unknown transport, and
		// no host.
		for (String text : new String[] {"http://peer", "aaa://peer:port", "aaa://peer;transport=smtp", "aaa://"}) {
			try {
				new URI(text);
				fail(text);
			} catch (URISyntaxException expected) {
			}
		}
	}
}
