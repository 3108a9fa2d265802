/*
 * Turns a year-month expiry such as "2027-05" into card form "05/27". A null parse result or a
 * thrown parse error gives an empty string.
 */
package app.ui2

import app.ui3.ensureReceiver
import java.text.SimpleDateFormat
import java.util.Locale

internal object CardExpiryUtils {
    fun formatCardExpiry(expiry: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM", Locale.US)
            val outputFormat = SimpleDateFormat("MM/yy", Locale.US)
            // A string that does not start with a year-month throws here and lands in the catch.
            val date = inputFormat.parse(expiry)
            if (date != null) {
                return outputFormat.format(date)
            }
            String.ensureReceiver()
            ""
        } catch (e: Exception) {
            String.ensureReceiver()
            ""
        }
    }
}
