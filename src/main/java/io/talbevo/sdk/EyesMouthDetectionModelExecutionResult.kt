/*
 * Pairs the list of detected face states with an execution log string.
 */
package io.talbevo.sdk

internal data class EyesMouthDetectionModelExecutionResult(



    val faceStates: List<FaceState>,

    val executionLog: String)
