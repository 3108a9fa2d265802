package com.app.velvilix.conversation.main.encryption

import com.app.velvilix.conversation.main.calling.CallService

import ga.i_2

import hk.d_2
import hk.f_2

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import jk.a_2

class AESGCMEncryption(private val logger: a_2, private val gradleUtil: f_2) {
    private val cipher by lazy { Cipher.getInstance(ALGORITHM)}
    /**
     * Each pair of hex digits becomes one key byte, so "0a1b" gives two bytes; 64 hex digits give
     * a 256-bit AES key.
     */
    private fun getSecretKey(secretHexKey: String): SecretKeySpec {
        val key = secretHexKey.chunked(2).map {
            it.toInt(radix = 16).toByte()
        }.toByteArray()
        return SecretKeySpec(key, "AES")
    }

    fun decrypt(encrypted: String,what:a_2.b_2,secretHexKey: String = gradleUtil.f(),encodingType: Charset = (Charsets.UTF_8)): String {
        // A single Cipher instance is shared, so init and doFinal must not interleave between
        // threads.
        return synchronized(Cipher::class.java) {
            try {
                // The first GCM_IV_LENGTH bytes carry the IV, the rest is the ciphertext
                val byteBuffer = ByteBuffer.wrap(encrypted.toByteArray(Charsets.UTF_8))
                val gcmIV = ByteArray(GCM_IV_LENGTH)
                byteBuffer.get(gcmIV)
                val gcmEncryptedData = ByteArray(byteBuffer.remaining())
                byteBuffer.get(gcmEncryptedData)

                // The tag is 128 bits, so the ciphertext part ends in 16 tag bytes checked by
                // doFinal.
                val gcmParameterSpec = GCMParameterSpec(GCM_TAG_LENGTH, gcmIV)

                val secretKey = getSecretKey(secretHexKey)
                cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec)

                // A wrong key, IV or altered data fails the tag check and throws here.
                val decrypted = cipher.doFinal(gcmEncryptedData)
                String(decrypted, encodingType)
            } catch (e: Exception) {
                // Every failure is logged and returns an empty string, so callers can't tell
                // failure from an empty plaintext.
                logException(e, encrypted, "decrypt", what)
                ""
            }
        }
    }

    fun decryptForRegistration(encrypted: String): String {
        // Registration uses a different key from gradleUtil and ISO-8859-1 for the plaintext.
        return decrypt(encrypted, a_2.b_2.a_3, gradleUtil.g(), Charsets.ISO_8859_1)
    }

    fun encrypt(encoded: String,what:a_2.b_2,secretHexKey: String = gradleUtil.f(),encodingType: Charset = (Charsets.UTF_8)): String {
        return synchronized(Cipher::class.java) {
            try {
                // A fresh random 12-byte IV per call keeps a key and IV pair from repeating.
                val secureRandom = SecureRandom()
                val gcmIV = ByteArray(GCM_IV_LENGTH)
                secureRandom.nextBytes(gcmIV)

                val gcmParameterSpec =  GCMParameterSpec(GCM_TAG_LENGTH, gcmIV)

                val secretKey = getSecretKey(secretHexKey)
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmParameterSpec)

                val encryptedData = cipher.doFinal(encoded.toByteArray(encodingType))
                // The IV is prepended to the ciphertext
                val encryptedDataToSend = ByteBuffer.allocate(GCM_IV_LENGTH + encryptedData.size)
                encryptedDataToSend.put(gcmIV)
                encryptedDataToSend.put(encryptedData)

                // The byte layout is IV then ciphertext and tag, so a 5-byte input gives 12 + 5 +
                // 16 = 33 bytes.
                String(encryptedDataToSend.array(), Charsets.UTF_8)
            } catch (e: Exception) {
                logException(e, encoded, "encrypt", what)
                ""
            }
        }
    }

    fun encryptForRegistration(encoded: String): String {
        return encrypt(encoded, a_2.b_2.a_3, gradleUtil.g(), Charsets.ISO_8859_1)
    }

    fun logException(exception: Exception, data: String, from: String, what: a_2.b_2) {
        // Empty when no call session is active.
        val errorCallSessionId = CallService.instance.getCurrentCallSession()?.getCurrentCallSessionId() ?: ""
        val encryptionErrorLog = a_2.a_3(exception, data, from, what, errorCallSessionId)

        d_2.b(i_2.f(logger), "Encryption Error --- "+encryptionErrorLog.a.message+" --- type: "+encryptionErrorLog.d)
        val type = encryptionErrorLog.d
        val name = when (type) {
            a_2.b_2.a_3 -> {
                "ANDROID_ENCRYPTION_ERROR_API"
            }

            is a_2.b_2.b_3 -> {
                // Matching ignores case, and "socket" is checked before "xmpp".
                if (type.a.contains("socket", ignoreCase = true)) {
                    "ANDROID_ENCRYPTION_ERROR_SIGNAL_SOCKET"
                } else if (type.a.contains("xmpp", ignoreCase = true)) {
                    "ANDROID_ENCRYPTION_ERROR_SIGNAL_XMPP"
                }else{
                    "ANDROID_ENCRYPTION_ERROR_LOCAL"
                }
            }
        }
        val exceptionArguments = zh.a_2(encryptionErrorLog.toString()+" -- "+encryptionErrorLog.a.message+" -- "+encryptionErrorLog.c)

        val crashArguments = zh.d_2(e=encryptionErrorLog.e)
        logger.a.execute(null, ai.a_2.a_3(zh.b_2(name, "", crashArguments,exceptionArguments)))
    }

    companion object{
        private const val ALGORITHM = "AES/GCM/NoPadding"
        private const val GCM_IV_LENGTH = 12
        private const val GCM_TAG_LENGTH = 128

    }
}
