/*
 * Two static string helpers. appendClassName joins initialUrl with the runtime class name of
 * parameters. toUpperCase upper-cases initialUrl with initialLocale and ignores its other three
 * arguments.
 */
package com.app.velvilix.conversation.main.calling

import java.util.Locale

import org.bouncycastle.crypto.CipherParameters

object TextUtils2 {
    @JvmStatic
    fun appendClassName(
        initialUrl: String,
        parameters: CipherParameters
    ): String {
        return initialUrl + parameters.javaClass.name
    }

    @JvmStatic
    fun toUpperCase(
        locale: Locale,
        currentUrl: String,
        initialUrl: String,
        initialLocale: Locale,
        initialUrl1: String
    ): String {
        return initialUrl.uppercase(initialLocale)
    }
}
