/*
 * Holds the output mask, which may be null, plus an execution log string.
 */
package io.talbevo.sdk

import org.opencv.core.Mat

internal data class CardSegmentationModelExecutionResult(

        val outputMask: Mat?,

        val executionLog: String)
