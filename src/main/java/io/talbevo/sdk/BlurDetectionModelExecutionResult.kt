package io.talbevo.sdk

/**
 * Holds the blur model's per-level percentages, the reject decision and a log of the run.
 */
data class BlurDetectionModelExecutionResult(
    val lowPercentage: Double,
    val mediumPercentage: Double,
    val highPercentage: Double,
    val reject: Boolean,
    val executionLog: String
)
