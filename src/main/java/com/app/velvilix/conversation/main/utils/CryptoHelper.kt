package com.app.velvilix.conversation.main.utils

import android.util.Base64
import java.security.SecureRandom

/**
 * Random identifiers and hex text for the XMPP layer.
 */
object CryptoHelper {

    private val CONSONANTS = "bcdfghjklmnpqrstvwxz".toCharArray()
    private val VOWELS = "aeiou".toCharArray()
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * [length] random bytes as URL-safe Base64 text without padding, e.g. 9 bytes give 12
     * characters (stanza ids).
     */
    @JvmStatic
    fun random(length: Int, random: SecureRandom): String {
        val bytes = ByteArray(length)
        random.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

    /**
     * A random eight-letter word of alternating consonants and vowels, such as "kabomutu" (room
     * names).
     */
    @JvmStatic
    fun pronounceable(random: SecureRandom): String {
        val word = CharArray(8)
        for (i in word.indices) {
            val letters = if (i % 2 == 0) CONSONANTS else VOWELS
            word[i] = letters[random.nextInt(letters.size)]
        }
        return String(word)
    }

    /**
     * The cipher suites with the forward-secret ones (ECDHE, DHE and TLS 1.3's) first, each group
     * in the order given.
     */
    @JvmStatic
    fun getOrderedCipherSuites(suites: Array<String>): Array<String> {
        val (forwardSecret, others) = suites.partition {
            it.startsWith("TLS_ECDHE_") || it.startsWith("TLS_DHE_") || it.startsWith("TLS_AES_") || it.startsWith("TLS_CHACHA20_")
        }
        return (forwardSecret + others).toTypedArray()
    }

    /**
     * Lower-case hex, two characters a byte.
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val out = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xFF
            out[i * 2] = HEX_DIGITS[v ushr 4]
            out[i * 2 + 1] = HEX_DIGITS[v and 0x0F]
        }
        return String(out)
    }
}
