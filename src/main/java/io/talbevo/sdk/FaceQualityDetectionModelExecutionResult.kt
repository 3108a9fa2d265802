package io.talbevo.sdk

/**
 * Result of running the face quality detection model.
 *
 * @property faceQuality detected face quality.
 * @property executionLog log produced by the model execution.
 */
data class FaceQualityDetectionModelExecutionResult(
    val faceQuality: FaceQuality,
    val executionLog: String
)
