/*
 * Encrypts and decrypts strings with AES in GCM mode, carrying binary data as ISO-8859-1 strings
 * whose characters map one-to-one to bytes. encrypt generates a random 12-byte IV and prepends it
 * to the ciphertext and tag. decrypt splits those 12 bytes off again and authenticates and
 * decrypts the rest. Both share one lazily created Cipher and hold a lock so that init and doFinal
 * run as a pair. Any failure is reported through logException and yields an empty string rather
 * than an exception.
 */
package com.app.velvilix.conversation.main.encryption

import com.app.velvilix.conversation.main.calling.CallService

import app.log.Logger2 as Logger
import app.network.config.EnvironmentConfigFactory
import app.util4.simpleTagName

import encryption.EncryptionErrorLogger

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import logging.DeviceContext
import logging.ErrorDetail
import logging.LogEvent
import logging.LoggingUseCase

class AESGCMEncryption(private val logger: EncryptionErrorLogger, private val gradleUtil: EnvironmentConfigFactory) {
    /**
     * One stateful Cipher is reused for both directions, so every init/doFinal pair must stay
     * inside the synchronized block.
     */
    private val cipher by lazy { Cipher.getInstance(ALGORITHM)}
    private fun getSecretKey(secretHexKey: String): SecretKeySpec {
        // Parses two hex digits per byte, e.g. "0aff" gives [0x0A, 0xFF]. A non-hex character
        // throws, and the callers catch it. AES needs 32, 48 or 64 hex characters; any other key
        // length makes cipher.init throw.
        val key = secretHexKey.chunked(2).map {
            it.toInt(radix = 16).toByte()
        }.toByteArray()
        return SecretKeySpec(key, "AES")
    }

    fun decrypt(encrypted: String,what:EncryptionErrorLogger.FailureCause,secretHexKey: String = gradleUtil.config.secretHexKey(),encodingType: Charset = (Charsets.UTF_8)): String {
        // Locks on the Cipher class object rather than this instance, so calls are serialized
        // across every instance of this class.
        return synchronized(Cipher::class.java) {
            try {
                // The first GCM_IV_LENGTH bytes carry the IV, the rest is the ciphertext
                val byteBuffer = ByteBuffer.wrap(encrypted.toByteArray(Charsets.ISO_8859_1))
                val gcmIV = ByteArray(GCM_IV_LENGTH)
                // Input shorter than 12 bytes throws BufferUnderflowException here, which is
                // caught and returns "".
                byteBuffer.get(gcmIV)
                val gcmEncryptedData = ByteArray(byteBuffer.remaining())
                byteBuffer.get(gcmEncryptedData)

                // The tag length is in bits: 128 bits means the last 16 bytes of gcmEncryptedData
                // are the tag.
                val gcmParameterSpec = GCMParameterSpec(GCM_TAG_LENGTH, gcmIV)

                val secretKey = getSecretKey(secretHexKey)
                cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec)

                // doFinal checks the tag, so a wrong key or altered ciphertext throws instead of
                // returning garbage.
                val decrypted = cipher.doFinal(gcmEncryptedData)
                // encodingType must match the charset that encrypt used to turn the plaintext into
                // bytes.
                String(decrypted, encodingType)
            } catch (e: Exception) {
                logException(e, encrypted, "decrypt", what)
                ""
            }
        }
    }

    fun decryptForRegistration(encrypted: String): String {
        // Registration uses a different key from gradleUtil and ISO-8859-1, which keeps every ciphertext byte.
        return decrypt(encrypted, EncryptionErrorLogger.FailureCause.ApiFailure, gradleUtil.config.config.registrationKey, Charsets.ISO_8859_1)
    }

    fun encrypt(encoded: String,what:EncryptionErrorLogger.FailureCause,secretHexKey: String = gradleUtil.config.secretHexKey(),encodingType: Charset = (Charsets.UTF_8)): String {
        return synchronized(Cipher::class.java) {
            try {
                val secureRandom = SecureRandom()
                val gcmIV = ByteArray(GCM_IV_LENGTH)
                // A fresh random IV is drawn on each call, because reusing an IV with the same key
                // breaks GCM.
                secureRandom.nextBytes(gcmIV)

                val gcmParameterSpec =  GCMParameterSpec(GCM_TAG_LENGTH, gcmIV)

                val secretKey = getSecretKey(secretHexKey)
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmParameterSpec)

                val encryptedData = cipher.doFinal(encoded.toByteArray(encodingType))
                // The IV is prepended to the ciphertext
                val encryptedDataToSend = ByteBuffer.allocate(GCM_IV_LENGTH + encryptedData.size)
                encryptedDataToSend.put(gcmIV)
                encryptedDataToSend.put(encryptedData)

                // ISO-8859-1 maps each byte value 0–255 to one character, so decrypt's
                // toByteArray(ISO_8859_1) recovers the exact bytes.
                String(encryptedDataToSend.array(), Charsets.ISO_8859_1)
            } catch (e: Exception) {
                logException(e, encoded, "encrypt", what)
                ""
            }
        }
    }

    /**
     * This mirrors decryptForRegistration with the same key and charset, so its output can be
     * decrypted by that method.
     */
    fun encryptForRegistration(encoded: String): String {
        return encrypt(encoded, EncryptionErrorLogger.FailureCause.ApiFailure, gradleUtil.config.config.registrationKey, Charsets.ISO_8859_1)
    }

    fun logException(exception: Exception, data: String, from: String, what: EncryptionErrorLogger.FailureCause) {
        // When no call session is active, the ID falls back to an empty string.
        val errorCallSessionId = CallService.instance.getCurrentCallSession()?.currentCallSessionId ?: ""
        val encryptionErrorLog = EncryptionErrorLogger.EncryptionException(exception, data, from, what, errorCallSessionId)

        Logger.error(logger.simpleTagName(), "Encryption Error --- "+encryptionErrorLog.exception.message+" --- type: "+encryptionErrorLog.what)
        val type = encryptionErrorLog.what
        // SignalFailure tests "socket" before "xmpp", so a channel naming both is logged as
        // SOCKET. Any other channel becomes LOCAL.
        val name = when (type) {
            EncryptionErrorLogger.FailureCause.ApiFailure -> {
                "ANDROID_ENCRYPTION_ERROR_API"
            }

            is EncryptionErrorLogger.FailureCause.SignalFailure -> {
                if (type.channel.contains("socket", ignoreCase = true)) {
                    "ANDROID_ENCRYPTION_ERROR_SIGNAL_SOCKET"
                } else if (type.channel.contains("xmpp", ignoreCase = true)) {
                    "ANDROID_ENCRYPTION_ERROR_SIGNAL_XMPP"
                }else{
                    "ANDROID_ENCRYPTION_ERROR_LOCAL"
                }
            }

            // As in EncryptionErrorLogger, an XMPP error is logged under its type's label.
            is EncryptionErrorLogger.FailureCause.XmppError -> type.type.label
        }
        // The detail combines the error object, the exception message and the operation name
        // ("encrypt" or "decrypt").
        val exceptionArguments = ErrorDetail(encryptionErrorLog.toString()+" -- "+encryptionErrorLog.exception.message+" -- "+encryptionErrorLog.from)

        val crashArguments = DeviceContext(connectionId = encryptionErrorLog.sessionID ?: "")
        logger.loggingUseCase.execute(null, LoggingUseCase.LoggingRequest(LogEvent(name, "", crashArguments,exceptionArguments)))
    }

    companion object{
        private const val ALGORITHM = "AES/GCM/NoPadding"
        private const val GCM_IV_LENGTH = 12
        private const val GCM_TAG_LENGTH = 128

    }
}
