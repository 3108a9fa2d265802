/*
 * Turns any object into an encrypted request string. The object is serialized to JSON with Gson,
 * then encrypted with AES-GCM under the hex key from the AesGcmEncryption settings. It uses that
 * instance's shared Cipher under the class-level lock that AesGcmEncryption.decrypt also takes.
 * The output is a 12-byte IV followed by the ciphertext and tag, which decrypt splits apart again.
 */
package app.crypto2

import app.log.Logger2 as Logger
import app.crypto2.AesGcmEncryption.Companion.toKeySpec
import app.util4.empty
import app.util4.simpleTagName as getShortClassName
import com.google.gson.Gson
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 *
 * Методы для зашифрованного API
 *
 */
class RequestMapper {

    companion object {

        /**
         *
         * Преобразовать объект в зашифрованную строку
         *
         * @param data Данные в виде Kotlin-объекта
         * @param cipher Шифратор
         * @return Зашифрованные данные
         */
        @JvmStatic
        fun toRequest(data: Any, cipher: AesGcmEncryption?): String {
            Logger.debug(data.getShortClassName(), data.toString())

            // A null cipher gives an empty string; the object has already been logged by this
            // point.
            cipher ?: return ""

            val json = Gson().toJson(data)
            val secretHexKey = cipher.settings.config.secretHexKey()
            return synchronized(Cipher::class.java) {
                try {
                    val iv = ByteArray(12)
                    // A new random IV on every call, because GCM must never reuse an IV under the
                    // same key.
                    SecureRandom().nextBytes(iv)
                    val gcmSpec: GCMParameterSpec = GCMParameterSpec(128, iv)
                    val encKey = secretHexKey.toKeySpec()
                    cipher.cipher.init(Cipher.ENCRYPT_MODE, encKey, gcmSpec)
                    val encVal: ByteArray = cipher.cipher.doFinal(json.toByteArray(Charsets.UTF_8))
                    val byteBuffer = ByteBuffer.allocate(iv.size + encVal.size)
                    byteBuffer.put(iv)
                    byteBuffer.put(encVal)
                    val result: ByteArray = byteBuffer.array()

                    // ISO-8859-1 keeps each byte as one char, so a 20-byte JSON gives 12 + 20 + 16
                    // = 48 characters.
                    String(result, Charsets.ISO_8859_1)
                } catch (e: Exception) {
                    String.empty()
                }
            }
        }
    }
}

/** The encrypted request body of this object, in the extension form its callers use. */
fun Any.toRequest(cipher: AesGcmEncryption?): String = RequestMapper.toRequest(this, cipher)
