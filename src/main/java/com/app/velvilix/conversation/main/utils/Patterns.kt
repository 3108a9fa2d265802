package com.app.velvilix.conversation.main.utils

import java.util.regex.Pattern

/**
 * The text patterns the app matches links, e-mail addresses and phone numbers with; the same as the
 * platform's android.util.Patterns.
 */
object Patterns {
    @JvmField
    val EMAIL_ADDRESS: Pattern = android.util.Patterns.EMAIL_ADDRESS

    @JvmField
    val PHONE: Pattern = android.util.Patterns.PHONE
}
