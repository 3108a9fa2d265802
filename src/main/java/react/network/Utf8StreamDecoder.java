/*
 * Decodes a stream of byte chunks into Strings when a multi-byte character may be split across
 * chunks. Trailing bytes that fail to decode are kept in pendingBytes and placed before the next
 * chunk.
 */
package react.network;

import com.facebook.common.logging.FLog;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public final class Utf8StreamDecoder {

    public final CharsetDecoder decoder;
    public byte[] pendingBytes = null;

    public Utf8StreamDecoder(Charset charset) {
        decoder = charset.newDecoder();
    }

    /**
     * Only the first length bytes of buffer are used.
     */
    public final String decode(int length, byte[] buffer) {
        CharBuffer decoded;
        byte[] source;
        if (pendingBytes != null) {
            // Builds pending bytes followed by the new chunk, and length is widened to cover both.
            byte[] combined = new byte[pendingBytes.length + length];
            System.arraycopy(pendingBytes, 0, combined, 0, pendingBytes.length);
            System.arraycopy(buffer, 0, combined, pendingBytes.length, length);
            source = combined;
            length += pendingBytes.length;
        } else {
            source = buffer;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(source, 0, length);
        boolean success = false;
        int index = 0;
        decoded = null;
        // Drop up to four trailing bytes of an incomplete character and keep them for the next chunk
        while (!success && index < 4) {
            try {
                // A decoder from newDecoder reports malformed input, and an incomplete final
                // sequence, as a CharacterCodingException instead of replacing it.
                decoded = decoder.decode(byteBuffer);
                success = true;
            } catch (CharacterCodingException e) {
                index++;
                // Attempts use the full length, then one, two and three bytes fewer; the fourth
                // failure ends the loop without success.
                byteBuffer = ByteBuffer.wrap(source, 0, length - index);
            }
        }

        if (success && index > 0) {
            pendingBytes = new byte[index];
            // In UTF-8 a chunk ending in 0x41 0xC3 decodes to "A" and keeps 0xC3, so a next chunk
            // starting 0xA9 completes "é".
            System.arraycopy(source, length - index, pendingBytes, 0, index);
        } else {
            pendingBytes = null;
        }

        // On failure pending bytes are discarded and the whole chunk gives an empty string.
        if (!success) {
            FLog.w("ReactNative", "failed to decode string from byte array");
            return "";
        } else {
            return new String(decoded.array(), 0, decoded.length());
        }
    }

}
