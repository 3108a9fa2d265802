/*
 * Pairs the current load step with an optional error.
 */
package io.talbevo.sdk

internal data class Status(
    val step: LoadState,

    val error: Throwable?
)
