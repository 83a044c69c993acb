package com.zennetec.openblox.core.transport.sctp;

/**
 * Identifies an SCTP association of a socket.
 */
public class AssociationId {

	/** The association of a one-to-one socket. */
	public static final AssociationId DEFAULT = new AssociationId(0);
	/** Any association of the socket. */
	public static final AssociationId ANY = new AssociationId(0);

	public final long id;

	public AssociationId(long id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AssociationId && ((AssociationId) o).id == id;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(id);
	}

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}
