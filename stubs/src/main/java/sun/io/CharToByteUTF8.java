package sun.io;

import java.io.CharConversionException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the old JDK-internal UTF-8 char-to-byte converter, which current JDKs no longer
 * hold. Only the member that NativeCharsetCodec calls is here; it encodes with java.nio.charset
 * and reports unpaired surrogates as CharConversionException.
 */
public class CharToByteUTF8 {

	public byte[] convertAll(char[] input) throws CharConversionException {
		try {
			ByteBuffer bytes = StandardCharsets.UTF_8.newEncoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.encode(CharBuffer.wrap(input));
			byte[] result = new byte[bytes.remaining()];
			bytes.get(result);
			return result;
		} catch (CharacterCodingException e) {
			throw new CharConversionException(e.toString());
		}
	}
}
