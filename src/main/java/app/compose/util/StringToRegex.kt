/*
 * Compiles a pattern string into a Regex, typed as Any.
 */
package app.compose.util

import kotlin.text.Regex

internal class StringToRegex : (String) -> Any {
    override fun invoke(pattern: String): Any = Regex(pattern)
}
