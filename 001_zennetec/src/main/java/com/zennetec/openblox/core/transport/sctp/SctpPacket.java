/*
 * Pairs a payload byte array with association settings. The two shorter constructors create fresh
 * zeroed settings, while the two-argument one keeps the caller's settings object by reference.
 */
package com.zennetec.openblox.core.transport.sctp;

public class SctpPacket extends SctpMessage {
	SctpAssociationSettings settings;
	byte[] data;
	
	public SctpPacket() {
		settings = new SctpAssociationSettings();
	}

	public SctpPacket(byte[] data) {
		settings = new SctpAssociationSettings();
		this.data = data;
	}

	public SctpPacket(final SctpAssociationSettings settings, final byte[] data) {
		this.settings = settings;
		this.data = data;
	}

	public SctpAssociationSettings getSettings() {
		return settings;
	}

	public byte[] getData() {
		return data;
	}
	
	/**
	 * Throws NullPointerException when data was never set, for example after the no-argument
	 * constructor.
	 */
	public int getLength() {
		return data.length;
	}

	public void setData(final byte[] data) {
		this.data = data;
	}
}
