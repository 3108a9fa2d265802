/*
 * Marks strings that may only be one of the listed digest algorithm names; SHA_256 is HashUtils'
 * default.
 */
package com.app.velvilix.conversation.main.utils.hash

import androidx.annotation.StringDef

@StringDef(value = [MessageDigestAlgorithm.SHA_256])
@Retention(AnnotationRetention.RUNTIME)
annotation class MessageDigestAlgorithm {
    companion object{
        const val SHA_256 = "SHA-256"
    }
}
