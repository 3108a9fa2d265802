/*
 * Value holder pairing two percentages with a reject decision and a log.
 */
package io.talbevo.sdk

data class GlareDetectionModelExecutionResult(
    val percentageROI: Double,
    val percentageFull: Double,
    val reject: Boolean,
    val executionLog: String
)
