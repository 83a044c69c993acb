package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;

import java.nio.ByteBuffer;

/**
 * Test-only: sends a request through the bytes on the wire and back.
 */
public final class TestCodec {

	private TestCodec() {
	}

	/**
	 * Writes the request and parses the bytes with the stack's Diameter parser.
	 */
	public static DiameterRequest decode(Stack stack, DiameterRequest sent) throws ValidationException {
		ByteBuffer bytes = ByteBuffer.allocate(8192);
		MessageHelper.write(sent, bytes);
		bytes.flip();
		DiameterParser parser = (DiameterParser) TransportHelper.getCodec(stack);
		return parser.parseRequest(bytes, 0, sent.getCommandCode(), sent.getApplicationId(), TransportHelper.getBufferPool(stack));
	}
}
