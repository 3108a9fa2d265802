/*
 * Pairs a measured finger area with a text execution log.
 */
package io.talbevo.sdk

data class FingerDetectionModelExecutionResult(
    val fingerArea: Double,
    val executionLog: String
)
