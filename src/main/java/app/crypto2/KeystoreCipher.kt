package app.crypto2

import app.log.Logger2 as Logger
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Обёртка для шифрования/дешифрования данных через Android Keystore.
 * Автоматически инициализирует ключевое хранилище
 * и создаёт/извлекает симметричный AES-ключ, используемый для шифрования и дешифрования данных.
 *
 * При создании экземпляра:
 *  - создаёт Cipher для алгоритма AES/GCM/NoPadding,
 *  - открывает AndroidKeyStore,
 *  - создаёт или загружает ключ с постоянным алиасом.
 */
class KeystoreCipher {


    /**
     * One Cipher per instance, re-initialised by every encrypt and decrypt; these methods hold no
     * lock.
     */
    private val cipher = Cipher.getInstance("AES/GCM/NoPadding")

    /**
     * These fields are assigned only in initKeyStore. If it failed, the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyStore: KeyStore

    private lateinit var encryption: ByteArray
    private lateinit var secretKey : SecretKey

    /**
     * Failures are only logged, so a constructed instance may hold no key.
     */
    init {

        try {
            initKeyStore()
        }
        catch (ex : Exception) {
            Logger.error("TAG","Exception in keystore init = ${ex}")
        }
    }

    /**
     * Расшифровывает строку, ранее зашифрованную методом [encrypt]
     * @param encrypted строка вида "IV]Ciphertext", где IV и Ciphertext закодированы в Base64,
     *        а символ ']' используется как разделитель.
     * @return расшифрованный текст в виде обычной строки UTF-8
     * @throws InvalidKeyException, BadPaddingException и другие исключения, если алиас или ключ не найдены
     *         либо данные повреждены
     */
    @Throws(
        UnrecoverableEntryException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        IOException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        InvalidAlgorithmParameterException::class
    )
    fun decrypt(encrypted : String) : String{
        // Needs at least one ']'. Without it the destructuring throws, and parts after a second
        // ']' are ignored. Base64 never produces ']', so the split is unambiguous.
        val (iv, encrStr) = encrypted.split("]")
        val ivDec = Base64.decode(iv, Base64.DEFAULT)
        // 128 bits is the tag length encrypt gets when the provider picks the IV itself.
        val spec = GCMParameterSpec(128, ivDec)

        // Reads the key by alias on every call instead of using the cached secretKey; a missing
        // entry makes the cast throw.
        val keyEntry = keyStore.getEntry("VELVILIX", null) as KeyStore.SecretKeyEntry
        val secretKey = keyEntry.secretKey

        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

        val dec =  Base64.decode(encrStr, Base64.DEFAULT)

        val ba = cipher.doFinal(dec)

        return String(ba, Charset.forName("UTF8"))
    }

    /**
     * Шифрует переданную строку текста в формате AES/GCM.
     * @param text открытый текст для шифрования (может быть null)
     * @return строка вида "Base64(IV)]Base64(Ciphertext)", пригодная для последующей передачи/хранения.
     * @throws BadPaddingException, IllegalBlockSizeException и другие исключения JCE
     */
    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        IOException::class,
        InvalidAlgorithmParameterException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    fun encrypt(text : String?) : String{
        // No IV is passed, so the keystore provider generates a random one; keystore keys by
        // default reject caller-chosen IVs for encryption.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // Base64.DEFAULT appends a line break, so the header is "<iv>\n]". Base64.decode in
        // decrypt skips that whitespace.
        val ivEnc = Base64.encodeToString(cipher.iv,Base64.DEFAULT)

        val header = (ivEnc + ']')


        encryption =  cipher.doFinal((text ?: "").toByteArray(Charset.forName("UTF8")))

        // The result holds no alias or key version; decrypt always uses the key under the fixed
        // alias.
        return StringBuilder(header).append(Base64.encodeToString(encryption,Base64.DEFAULT)).toString()
    }

    /**
     * Инициализирует [KeyStore] (AndroidKeyStore), проверяет наличие ключа с постоянным алиасом.
     * Если ключ отсутствует – создаёт новый AES-ключ в AndroidKeyStore, иначе извлекает существующий SecretKey.
     *
     * Вызывается автоматически в блоке init класса.
     */
    @Throws(
        KeyStoreException::class,
        CertificateException::class,
        NoSuchAlgorithmException::class,
        IOException::class
    )
    private fun initKeyStore(){
        // load(null) is required before any access; AndroidKeyStore takes no stream or password.
        keyStore = KeyStore.getInstance("AndroidKeyStore").apply  {
            load(null)
        }

        val alias = "VELVILIX"

        // The key is generated once and persists across restarts, so later instances load the same
        // key.
        if (keyStore.isKeyEntry(alias)) {
            val secretKeyEntry = keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry
            secretKey = secretKeyEntry.secretKey

        } else {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            // The key is limited to GCM without padding, matching the transformation of cipher.
            val parameterSpec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or
                        KeyProperties.PURPOSE_DECRYPT
            ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()

            keyGenerator.init(parameterSpec)

            secretKey = keyGenerator.generateKey()
        }
    }
}
