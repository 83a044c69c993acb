/*
 * Converts between strings and UTF-8 bytes with the JDK's internal sun.io converters. Each
 * converter is locked while in use, so one instance can serve several threads, and conversion
 * errors surface as IllegalArgumentException.
 */
package com.zennetec.openblox.core.coding;

import java.io.CharConversionException;
import java.nio.ByteBuffer;

import sun.io.ByteToCharUTF8;
import sun.io.CharToByteUTF8;

public class NativeCharsetCodec implements StringCodec {
	private final ByteToCharUTF8 decoder = new ByteToCharUTF8();
	private final CharToByteUTF8 encoder = new CharToByteUTF8();

	public ByteBuffer encode(String message) {
		try {
			synchronized (encoder) {
				return ByteBuffer.wrap(encoder.convertAll(message
						.toCharArray()));
			}
		} catch (CharConversionException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String decode(byte[] bytes) {
		try {
			synchronized (decoder) {
				return new String(decoder.convertAll(bytes));
			}
		} catch (CharConversionException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
