/*
 * Produces either a log string or the result of decrypting a framed byte array, chosen by type.
 * For type 1 the header is checked, a 16-byte key is taken after the variable-length payload, and
 * the remaining bytes are deciphered into an OkResult holding a DecryptedPayload, or an
 * ErrorResult.
 */
package sdk.core.notifier

import app.device2.ByteBuffer2
import app.device2.OkResult
import app.device2.ErrorResult
import app.device2.DecryptedPayload
import app.device2.ResultUtils
import app.device2.KeyAlgorithmName
import app.device2.CipherTransformation
import app.device2.DefaultCipherTransformation
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import analytics.UserSession

class PayloadDecryptor constructor(val data: Any, val type: Int) : () -> Any {

    /**
     * Builds the decrypting form, type 1; the buffer argument is not stored.
     */
    constructor(bytes: ByteArray, buffer: ByteBuffer2) : this(bytes, 1)

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                "Core_Notifier onSessionChanged() : Session: ${(data as UserSession)}"
            }
            1 -> {
                val byteArray = data as ByteArray
                // Header checks use require, so malformed input throws IllegalArgumentException
                // instead of returning an ErrorResult.
                require(byteArray.size >= 4)
                // Header bytes 1..3 are stored as offsets from the first byte.
                val base = byteArray[0].toInt() and 0xff
                val selfByte = (base + 11).toByte()
                val peerByte = (base + 12).toByte()
                val expectedVersion = (base + 3).toByte()
                require(byteArray[1] == expectedVersion)
                require(byteArray[2] in listOf(peerByte, selfByte))
                // The difference wraps modulo 256: with base 0xF0 and byte 3 of 0x05, the length
                // is 21.
                val payloadLength = ((byteArray[3].toInt() and 0xff) - base).toByte().toInt() and 0xff
                require(payloadLength <= 0x7F)

                val payloadStart = 4
                val keyStart = payloadStart + payloadLength
                // Example: base 0x10 and byte 3 of 0x15 give length 5, key bytes 9 to 24 and
                // ciphertext from 25; size must be at least 26, leaving one or more ciphertext
                // bytes.
                require(byteArray.size - 1 > keyStart + 15)

                val keyEnd = keyStart + 16
                val keyBytes = byteArray.copyOfRange(keyStart, keyEnd)
                val encryptedDataBytes = byteArray.copyOfRange(keyEnd, byteArray.size)

                val result = try {
                    val secretKeySpec = SecretKeySpec(keyBytes, KeyAlgorithmName.value())
                    val iv = ByteArray(16) { 0.toByte() }
                    val ivParameterSpec = IvParameterSpec(iv)

                    val cipherResult = try {
                        OkResult(Cipher.getInstance(CipherTransformation.value()))
                    } catch (e: Throwable) {
                        ErrorResult(e)
                    }
                    // Falls back to the default transformation when the preferred one is unavailable.
                    val cipher = ResultUtils.getOrDefault(cipherResult, Cipher.getInstance(DefaultCipherTransformation.value())) as Cipher
                    cipher.init(Cipher.DECRYPT_MODE,secretKeySpec,ivParameterSpec)

                    OkResult(cipher.doFinal(encryptedDataBytes))
                } catch (e: Throwable) {
                    ErrorResult(e)
                }
                // Byte 2 equal to peerByte sets isGzipped; selfByte gives false.
                when (result) {
                    is OkResult -> OkResult(DecryptedPayload(data = result.value as ByteArray, isGzipped = byteArray[2] == peerByte
                    ))
                    is ErrorResult -> result
                }
            }else->{
                "Core_DeviceAddHandler deviceAdd() : Account or SDK Disabled."
            }
        }
    }
}
