package com.app.velvilix.util

/**
 * Unwraps the value a coroutine step handed on: a failed Result is rethrown, anything else is
 * cast to the type the caller expects (the same instance, so additions reach the caller's list).
 */
@Suppress("UNCHECKED_CAST")
object ResultUnwrapper {
    fun <T> unwrap(value: Any?): T = (if (value is Result<*>) value.getOrThrow() else value) as T

    fun <T> unwrapToList(value: Any?): ArrayList<T> = unwrap(value)
}
