package react.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Decoding a UTF-8 body chunk by chunk: a character split across chunks comes out whole, once. */
@RunWith(RobolectricTestRunner::class) // a dropped chunk is logged through android.util.Log
class Utf8StreamDecoderTest {
    @Test
    fun aSplitCharacterIsHeldBackUntilTheNextChunk() {
        val decoder = Utf8StreamDecoder(Charsets.UTF_8)
        val bytes = "a€b😀c".toByteArray()
        // Cuts inside the 3-byte euro sign and twice inside the 4-byte emoji; buffers are longer than the lengths given.
        val cuts = listOf(0, 2, 6, 8, bytes.size)
        val text = cuts.zipWithNext { from, to -> decoder.decode(to - from, bytes.copyOfRange(from, to) + ByteArray(3)) }
        assertEquals(listOf("a", "€b", "", "😀c"), text)
        assertNull(decoder.pendingBytes)
    }

    @Test
    fun bytesThatNeverDecodeAreDropped() {
        val decoder = Utf8StreamDecoder(Charsets.UTF_8)
        assertEquals("", decoder.decode(6, ByteArray(6) { 0xFF.toByte() }))
        assertNull(decoder.pendingBytes)
        assertEquals("ok", decoder.decode(2, "ok".toByteArray()))
    }
}
