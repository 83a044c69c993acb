package com.zennetec.openblox.core.transport.io;

/**
 * Turns a queued frame into the package that a channel writes.
 */
public class FrameEncoder {

	public WritablePackage encode(Frame frame) {
		return new WritablePackage(frame.getBuffer());
	}
}
