/*
 * Converts with the platform default charset, so the bytes depend on the JVM's setting.
 */
package com.zennetec.openblox.core.coding;

import java.nio.ByteBuffer;

public class DefaultStringCodec implements StringCodec {
	public ByteBuffer encode(String string) {
		return ByteBuffer.wrap(string.getBytes());
	}
	
	public String decode(byte[] bytes){
		return new String(bytes);
	}
}
