/*
 * Contract for turning strings into byte buffers and bytes back into strings.
 */
package com.zennetec.openblox.core.coding;

import java.nio.ByteBuffer;

public interface StringCodec {
	ByteBuffer encode(String string);
	String decode(byte[] bytes);
}
