/*
 * A fun interface, so callers can pass a three-string lambda directly.
 */
package io.talbevo.sdk

fun interface StringTripleCallback {
    fun onResult(
        value1: String, value2: String, value3: String
    )
}
