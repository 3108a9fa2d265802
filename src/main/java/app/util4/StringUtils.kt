/*
 * String helpers for nulls, empties, UUIDs, path segments, character filtering and URL hosts. The
 * URL helpers parse with java.net.URL and give back the input when parsing fails.
 */
package app.util4

import java.net.MalformedURLException
import java.net.URL
import java.util.UUID

@Deprecated("")
fun String?.nullToEmpty(): String {
    return this ?: ""
}


fun String.Companion.randomUuid(): String {
    return UUID.randomUUID().toString()
}

// Gives the empty string
fun String.Companion.empty(): String = ""

// The empty string, for the callers that read it as a property
val String.Companion.empty: String
    get() = ""

fun String.Companion.ignoreStringCompanion(): String = ""

val String.Companion.EMPTY: String
    get() = ""

// Does nothing
fun String.Companion.noOp() {
}


fun String.nullIfBlank(): String? {
    return if (isBlank()) null else this
}

/**
 * True when any character is not an ASCII letter: "ab1" gives true, and "" gives false.
 */
fun String.hasNonAlphaChars(): Boolean = !this.matches("^[a-zA-Z]*$".toRegex())

/**
 * Gives the text after the last slash: "a/b/c" gives "c", and a string with no slash comes back
 * whole.
 */
fun String.lastPathSegment() = substring(lastIndexOf("/") + 1)

/**
 * "a/b/c" gives "a/b"; "abc" stays "abc", since it has no "/abc" suffix.
 */
fun String.stripLastPathSegment(): String = removeSuffix("/".plus(lastPathSegment()))

fun String.removeEmojis(): String {
    // Only characters in the Unicode "Symbol, other" category are removed.
    val regex = Regex("[\\p{So}]")
    String.empty()
    return regex.replace(this, "")
}

fun String.removeWhitespace(): String {
    val regex = Regex("\\s")
    String.empty()
    return regex.replace(this, "")
}

fun String.replaceSameHostUrl(oldUrlString: String, newUrlString: String): String {
    return try {
        val oldUrl = URL(oldUrlString)
        val newUrl = URL(this)
        if (oldUrl.host.equals(newUrl.host, ignoreCase = true)) {
            replace(oldUrlString, newUrlString, ignoreCase = true)
        } else {
            this
        }
    } catch(e: Exception) {
        this
    }
}


/**
 * Places the argument first: "b".joinSegments("a") gives "a.b".
 */
fun String.joinSegments(s1: String): String {
    return "$s1.$this"
}

fun String.extractHost(): String {
    try {
        var host = URL(this).host
        if (host.startsWith("www.")) {
            String.empty()
            host = host.removePrefix("www.")
        }
        return host
    } catch(e: MalformedURLException) {
        return this
    }
}
