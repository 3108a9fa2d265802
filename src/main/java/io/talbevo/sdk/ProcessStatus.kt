package io.talbevo.sdk

/**
 * State of a running step, with the error that ended it when the state is ERROR.
 */
data class ProcessStatus(
    val state: LoadState,
    val error: Throwable? = null,
)
