/*
 * Each call creates a new formatter for 17-digit timestamps, year through milliseconds, in the
 * default locale.
 */
package app.recorder

import java.text.SimpleDateFormat
import java.util.Locale

internal object DateFormatFactory : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
}
