/*
 * Encrypts strings to Base64 AES-CBC ciphertext and decrypts them back, using a key and IV loaded
 * at each construction. Every construction overwrites companion fields that all instances share,
 * so the latest one decides what every instance uses. Calling encrypt or decrypt before any
 * construction has assigned those lateinit fields throws UninitializedPropertyAccessException.
 */
package com.app.velvilix.conversation.main.encryption

import android.util.Base64
import com.app.velvilix.VelvilixApp
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.FormatFlagsConversionMismatchException
import java.util.IllegalFormatConversionException
import java.util.MissingFormatArgumentException
import java.util.UnknownFormatConversionException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.call.SecureSettings
import timber.log.Timber

open class AESEncryption{

    companion object {
        /**
         * Holds the claim's UTF-8 bytes, so a 32-character ASCII claim gives a 32-byte AES-256 key
         * and 16 characters give AES-128; any other length fails when the cipher is initialised.
         */
        private lateinit var KEY:ByteArray
        /**
         * CBC needs exactly 16 IV bytes, and the same IV is used for every message.
         */
        private lateinit var ivx:ByteArray
        const val TAG = "AESEncryption"
    }


    init {
        // Key and IV are read from the "key" and "iv" claims of the stored session token
        val sessionStore = SecureSettings(VelvilixApp.appContext())
        try {
            var tempKey = ""
            // Each claim has its own try, so one claim that fails to decode is left empty without
            // losing the other.
            try {
                tempKey = com.auth0.android.jwt.JWT(sessionStore.token).getClaim("key").asString() ?:""
            }catch (e: DecodeException){
                tempKey = ""
            }
            var tempIv = ""
            try {
                tempIv = com.auth0.android.jwt.JWT(sessionStore.token).getClaim("iv").asString() ?:""
            }catch (e: DecodeException){
                tempIv = ""
            }
            KEY = tempKey.toByteArray(charset("UTF8"))
            ivx = tempIv.toByteArray()
        } catch (e: UnsupportedEncodingException) {
            try {
                // Timber formats the message with the empty argument array, so format specifiers
                // in the text can throw; the catches below then log a fixed message.
                Timber.tag(TAG).e("Exception " + e.message, arrayOfNulls<Any>(0))
            } catch (ex: UnknownFormatConversionException) {
                Timber.e("I can not log this error message")
            } catch (ex: FormatFlagsConversionMismatchException) {
                Timber.e("I can not log this error message")
            } catch (ex: IllegalFormatConversionException) {
                Timber.e("I can not log this error message")
            } catch (ex: MissingFormatArgumentException) {
                Timber.e("I can not log this debug message")
            }
        }
    }


    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        InvalidKeyException::class,
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class
    )
    fun encrypt(msg: String): String {
        val data = msg.toByteArray(charset("UTF8"))

        // An empty key array, as a failed claim read leaves it, makes SecretKeySpec throw
        // IllegalArgumentException.
        val key = SecretKeySpec(KEY, "AES")
        val iv = IvParameterSpec(ivx)

        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        val outVal = cipher.doFinal(data)
        // Flag 0 is Base64.DEFAULT, which pads the output and inserts line breaks into long
        // output.
        return Base64.encodeToString(outVal, 0)
    }

    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    fun decrypt(msg: String): String {
        val key = SecretKeySpec(KEY, "AES")
        val iv = IvParameterSpec(ivx)

        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key, iv)
        // DEFAULT decoding accepts those line breaks; a mismatched key or IV typically fails here
        // with BadPaddingException.
        val encryptedData = cipher.doFinal(Base64.decode(msg, 0))
        return String(encryptedData, charset("UTF8"))
    }
}
