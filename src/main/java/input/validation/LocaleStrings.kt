/*
 * Lowercases the input with the given locale and returns it.
 */
package input.validation

import java.util.Locale

object LocaleStrings {
    @JvmStatic
    fun toLowerCase2(
        source: String,
        input: String,
        locale: Locale,
    ): String = input.lowercase(locale)
}
