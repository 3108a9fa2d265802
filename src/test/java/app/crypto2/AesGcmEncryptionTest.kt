package app.crypto2

import app.network.config.EnvironmentConfigFactory
import app.network.config.GradleConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A request body encrypted by RequestMapper.toRequest is read back by AesGcmEncryption.decrypt; bad input reads as "". */
@RunWith(RobolectricTestRunner::class)
class AesGcmEncryptionTest {
    private fun encryption(hexKey: String) = AesGcmEncryption(
        EnvironmentConfigFactory(EnvironmentConfigFactory.EnvConfig(GradleConfig("", "", "", hexKey, "", emptyList())))
    )

    private val aes = encryption("000102030405060708090a0b0c0d0e0f")

    @Test
    fun requestBodyRoundTripsThroughTheSharedKey() {
        val body = mapOf("pin" to "1234", "note" to "é")
        val sent = RequestMapper.toRequest(body, aes)
        assertEquals(12 + "{\"pin\":\"1234\",\"note\":\"é\"}".toByteArray().size + 16, sent.length)
        assertEquals("{\"pin\":\"1234\",\"note\":\"é\"}", aes.decrypt(sent))
        assertEquals("", RequestMapper.toRequest(body, null))
    }

    @Test
    fun wrongKeyTamperedOrShortInputDecryptsToEmpty() {
        val sent = mapOf("a" to 1).toRequest(aes)
        assertEquals("", encryption("ffeeddccbbaa99887766554433221100").decrypt(sent))
        val tampered = sent.substring(0, sent.length - 1) + (sent.last().code xor 1).toChar()
        assertEquals("", aes.decrypt(tampered))
        assertEquals("", aes.decrypt("short"))
    }
}
