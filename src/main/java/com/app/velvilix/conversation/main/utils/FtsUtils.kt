package com.app.velvilix.conversation.main.utils

/**
 * Turns the text typed into the search screen into the terms the message search looks for.
 */
object FtsUtils {

    /** The words of [input], split at white space; blank input gives no terms. */
    @JvmStatic
    fun parse(input: String): List<String> =
        input.split(Regex("\\s+")).filter { it.isNotEmpty() }
}
