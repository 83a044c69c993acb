/*
 * Encodes and decodes strings with a charset chosen by name; Charset.forName throws for an unknown
 * or illegal name, encode maps null to null, and decode has no null check.
 */
package com.zennetec.openblox.core.coding;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class CharsetCodec implements StringCodec {
	private final Charset charset;
	
	public CharsetCodec(String charsetName) {
		charset = Charset.forName(charsetName);
	}
	
	public ByteBuffer encode(String message) {
		return (message == null) ? null : charset.encode(message);
	}

	public String decode(byte[] bytes) {
		return charset.decode(ByteBuffer.wrap(bytes)).toString();
	}

}
