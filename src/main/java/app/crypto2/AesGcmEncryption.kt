package app.crypto2

import app.network.config.EnvironmentConfigFactory
import app.util4.empty
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 *
 * Методы для работы с зашифрованными данными
 *
 */
class AesGcmEncryption(val settings: EnvironmentConfigFactory) {
    /**
     * Created by CipherFactory on first access; decrypt and RequestMapper.toRequest then share
     * this one instance.
     */
    private val cipherLazy: Lazy<Cipher> = lazy(CipherFactory())

    val cipher: Cipher
        get() = cipherLazy.value

    companion object {

        /**
         * Преобразует HEX-строку в AES-ключ.
         */
        @JvmStatic
        fun String.toKeySpec(): SecretKeySpec {
            // Two hex digits per byte, so "0a1f" gives 0x0A, 0x1F; a non-hex character throws
            // NumberFormatException.
            val bytes = this
                .chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()

            // The key size follows the string length: 32 hex characters give a 128-bit key.
            return SecretKeySpec(bytes, "AES")
        }
    }

    /**
     * Расшифровывает строку: первые 12 байт — IV, остальное — шифротекст.
     * При ошибке возвращает пустую строку.
     */
    fun decrypt(encrypted: String): String {
        val secretHexKey = settings.config.secretHexKey()
        // Uses the same lock as RequestMapper.toRequest, so init and doFinal on the shared
        // cipher never interleave.
        return synchronized(Cipher::class.java) {
            try {
                // ISO-8859-1 maps each character to exactly one byte, undoing the encoding in
                // toRequest.
                val wrapper = ByteBuffer.wrap(encrypted.toByteArray(Charsets.ISO_8859_1))
                val iv = ByteArray(12)
                // Input shorter than 12 bytes throws here and ends as an empty result.
                wrapper.get(iv)
                val encVal = ByteArray(wrapper.remaining())
                wrapper.get(encVal)
                // With a 128-bit tag, doFinal checks the last 16 bytes and throws on mismatch.
                val gcmSpec: GCMParameterSpec = GCMParameterSpec(128, iv)
                val encKey = secretHexKey.toKeySpec()
                cipher.init(Cipher.DECRYPT_MODE, encKey, gcmSpec)
                val decryptedBytes = cipher.doFinal(encVal)
                String(decryptedBytes)
            } catch (e: Exception) {
                String.empty()
            }
        }
    }

}
