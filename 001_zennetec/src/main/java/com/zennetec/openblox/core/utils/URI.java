/*
 * Parses the text once in the constructor into host, port, transport and AAA protocol, checking
 * each part and throwing URISyntaxException on the first bad one; only the encryption flag can
 * change afterwards.
 */
package com.zennetec.openblox.core.utils;

import com.zennetec.openblox.core.enums.AAAProtocol;
import com.zennetec.openblox.core.enums.TransportProtocol;

import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;

/**
 * A Diameter URI (RFC 6733, section 4.3.1): aaa://FQDN[:port][;transport=tcp|sctp|udp]
 * [;protocol=diameter|radius]. The aaas scheme marks a TLS connection. Without a port the default
 * of the scheme applies (3868 for aaa, 5658 for aaas); without a transport, TCP.
 */
public class URI {

	public static final int DEFAULT_PORT = 3868;
	public static final int DEFAULT_SECURE_PORT = 5658;

	private final String host;
	private final int port;
	private final TransportProtocol transportProtocol;
	private final AAAProtocol protocol;
	private boolean encrypted;

	public URI(String uri) throws URISyntaxException {
		if (uri == null) {
			throw new URISyntaxException("null", "No URI");
		}
		String text = uri.trim();
		Scheme scheme = Scheme.parse(text);
		encrypted = scheme.secure;
		// The text after the scheme and its separator is split on ';': the first part holds the
		// host and optional port, each later part a name=value parameter.
		String rest = text.substring(scheme.value.length() + Scheme.SCHEME_SEPARATOR.length());
		String[] parts = rest.split(";");
		String authority = parts[0];
		int colon = authority.lastIndexOf(':');
		if (colon >= 0) {
			host = authority.substring(0, colon);
			try {
				port = Integer.parseInt(authority.substring(colon + 1));
			} catch (NumberFormatException e) {
				throw new URISyntaxException(uri, "Invalid port");
			}
			// Ports outside 0 to 65535, e.g. 70000, are rejected.
			if (port < 0 || port > 0xFFFF) {
				throw new URISyntaxException(uri, "Invalid port");
			}
		} else {
			host = authority;
			port = scheme.secure ? DEFAULT_SECURE_PORT : DEFAULT_PORT;
		}
		if (host.isEmpty()) {
			throw new URISyntaxException(uri, "No host");
		}
		TransportProtocol transport = TransportProtocol.TCP;
		AAAProtocol aaa = AAAProtocol.DIAMETER;
		for (int x = 1; x < parts.length; x++) {
			int eq = parts[x].indexOf('=');
			String name = eq < 0 ? parts[x] : parts[x].substring(0, eq);
			// Names match case-insensitively and values are lower-cased before lookup, so
			// "Transport=SCTP" is accepted; a repeated parameter overrides the earlier one.
			String value = eq < 0 ? "" : parts[x].substring(eq + 1).toLowerCase();
			if (name.equalsIgnoreCase("transport")) {
				transport = TransportProtocol.fromLowerCase(value);
				if (transport == null) {
					throw new URISyntaxException(uri, "Unknown transport " + value);
				}
			} else if (name.equalsIgnoreCase("protocol")) {
				aaa = AAAProtocol.fromLowerCase(value);
				if (aaa == null) {
					throw new URISyntaxException(uri, "Unknown protocol " + value);
				}
			} else {
				throw new URISyntaxException(uri, "Unknown parameter " + name);
			}
		}
		transportProtocol = transport;
		protocol = aaa;
	}

	public String getHost() {
		return host;
	}

	/**
	 * The host is the fully qualified domain name of the node.
	 */
	public String getFQDN() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public TransportProtocol getTransportProtocol() {
		return transportProtocol;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	/**
	 * @return the address of the host, or null when it cannot be resolved
	 */
	public InetAddress getAddress() {
		try {
			// Resolves the name on each call; nothing is cached here.
			return InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(encrypted ? Scheme.AAAS.value : Scheme.AAA.value).append(Scheme.SCHEME_SEPARATOR).append(host)
				.append(':').append(port);
		sb.append(";transport=").append(transportProtocol.name().toLowerCase());
		if (protocol != AAAProtocol.DIAMETER) {
			sb.append(";protocol=").append(protocol.name().toLowerCase());
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof URI)) {
			return false;
		}
		URI that = (URI) o;
		// The encryption flag takes no part in equality, and hosts differing only in case are
		// equal.
		return host.equalsIgnoreCase(that.host) && port == that.port
				&& transportProtocol == that.transportProtocol && protocol == that.protocol;
	}

	@Override
	public int hashCode() {
		// Lower-casing the host gives hosts that differ only in case the same hash; transport and
		// protocol are left out.
		return host.toLowerCase().hashCode() * 31 + port;
	}
}
