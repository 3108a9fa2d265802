/*
 * Converts strings to and from single-line Base64 (NO_WRAP), encoding text as UTF-8 bytes and
 * decoding the bytes back as UTF-8.
 */
package com.app.velvilix.conversation.main.encryption

import android.util.Base64

object Base64Encoder {

    fun encode(string: String): String {
        return Base64.encodeToString(string.toByteArray(), Base64.NO_WRAP)
    }

    fun decode(string: String): String {
        // Input that is not valid Base64 makes this throw IllegalArgumentException.
        val byteArray = Base64.decode(string, Base64.NO_WRAP)
        return String(byteArray)
    }

}
