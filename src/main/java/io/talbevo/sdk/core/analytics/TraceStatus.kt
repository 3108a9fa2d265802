package io.talbevo.sdk.core.analytics

/**
 * Outcome of the step a trace reports.
 */
enum class TraceStatus {
    SUCCESS,
    FAILURE,
}
