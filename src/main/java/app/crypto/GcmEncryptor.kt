/*
 * Encrypts strings into the text form base64(IV) + "]" + base64(ciphertext), and reverses that,
 * using an AES-GCM key that construction loads from, or creates in, the Android key store. encrypt
 * uses the key cached at construction, while decrypt fetches the entry from the key store again.
 */
package app.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyStore
import java.security.KeyStore.SecretKeyEntry
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Wraps one AES-GCM key kept in the Android key store under the alias "VELVILIX". A single Cipher is
 * shared, so calls must not overlap.
 */
@Instrumented
internal class GcmEncryptor {

    private val cipher: Cipher
    private lateinit var secretKey: SecretKey
    private lateinit var keyStore: KeyStore
    private lateinit var encryption: ByteArray

    init {
        cipher = Cipher.getInstance("AES/GCM/NoPadding")
        try {
            initKeyStore()
        } catch (e: Exception) {
            // A failure here is only logged, so secretKey and keyStore stay unset and any later
            // encrypt or decrypt call throws.
            LogInstrumentation.d("GCMEncryptor", "Exception in keystore init = " + e)
        }
    }

    @Throws(Exception::class)
    fun encrypt(input: String?): String {
        // No IV is passed in, so the provider makes a fresh one on each call, which the next line
        // reads back.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val iv = cipher.iv
        var result = Base64.encodeToString(iv, Base64.DEFAULT)
        // Base64 output never contains "]", so decrypt can split on it; the newline that
        // Base64.DEFAULT appends is skipped when decoding.
        result = result + "]"
        encryption =
            cipher.doFinal(input?.toByteArray(Charset.forName("UTF8")))
        result += Base64.encodeToString(encryption, Base64.DEFAULT)
        return result
    }

    @Throws(Exception::class)
    fun decrypt(encryptedPayLoad: String?): String {
        // A payload without "]" yields one element, so get(1) throws IndexOutOfBoundsException.
        val encryptedString = encryptedPayLoad?.split("]")
        val encodedIV = encryptedString?.get(0)
        val encodedEncryptedData = encryptedString?.get(1)
        val iv = Base64.decode(encodedIV, Base64.DEFAULT)
        val gcmParameterSpec = GCMParameterSpec(128, iv)
        val entry: SecretKeyEntry =
            keyStore.getEntry("VELVILIX", null) as SecretKeyEntry
        val key: Key = entry.secretKey
        cipher.init(Cipher.DECRYPT_MODE, key, gcmParameterSpec)
        val decryptedData = Base64.decode(encodedEncryptedData, Base64.DEFAULT)
        val decrypt = cipher.doFinal(decryptedData)
        return String(decrypt, Charset.forName("UTF8"))
    }

    private fun initKeyStore() {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null)
        // An existing key under the alias is reused, so text encrypted in earlier runs stays
        // decryptable; otherwise a new key is generated.
        if (keyStore.isKeyEntry("VELVILIX")) {
            val entry: SecretKeyEntry =
                keyStore.getEntry("VELVILIX", null) as SecretKeyEntry
            secretKey = entry.secretKey;
        } else {
            val keyGenerator: KeyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            // GCM block mode with no padding matches the "AES/GCM/NoPadding" transformation the
            // Cipher was created with.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    "VELVILIX",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            secretKey = keyGenerator.generateKey()
        }
    }

}
