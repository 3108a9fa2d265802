package react.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A network body read in chunks decodes to the same text when a UTF-8 character is split between chunks. */
class Utf8StreamDecoderTest {
    @Test
    fun aSplitCharacterIsHeldBackForTheNextChunk() {
        val bytes = "a\u00e9\uD83D\uDE00b".toByteArray(Charsets.UTF_8) // 61 C3 A9 F0 9F 98 80 62
        val decoder = Utf8StreamDecoder(Charsets.UTF_8)
        assertEquals("a", decoder.decode(2, bytes.copyOfRange(0, 2)))
        assertEquals("\u00e9", decoder.decode(3, bytes.copyOfRange(2, 5)))
        // only the given length of the buffer is read, after the held-back bytes
        assertEquals("\uD83D\uDE00b", decoder.decode(3, bytes.copyOfRange(5, 8) + "zz".toByteArray()))
        assertNull(decoder.pendingBytes)
    }
}
