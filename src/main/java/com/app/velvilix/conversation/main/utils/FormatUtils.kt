package com.app.velvilix.conversation.main.utils

import java.text.NumberFormat
import java.util.Locale

object FormatUtils {
    /**
     * Formats a number according to the default locale
     *
     * @param number The number to format
     * @return A string representation of the number formatted according to default locale
     */
    @JvmStatic
    fun getFormattedNumber(number: Int): String {
        // For example, 12345 gives "12,345" in an English locale and "12.345" in a German one.
        return NumberFormat.getInstance(Locale.getDefault()).format(number)
    }
}
