package sun.io;

import java.io.CharConversionException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the old JDK-internal UTF-8 byte-to-char converter, which current JDKs no longer
 * hold. Only the member that NativeCharsetCodec calls is here; it decodes with java.nio.charset
 * and reports malformed input as CharConversionException.
 */
public class ByteToCharUTF8 {

	public char[] convertAll(byte[] input) throws CharConversionException {
		try {
			CharBuffer chars = StandardCharsets.UTF_8.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(input));
			char[] result = new char[chars.remaining()];
			chars.get(result);
			return result;
		} catch (CharacterCodingException e) {
			throw new CharConversionException(e.toString());
		}
	}
}
