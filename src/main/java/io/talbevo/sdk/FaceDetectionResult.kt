package io.talbevo.sdk

import org.opencv.core.Rect

class FaceDetectionResult(val qualityScore: Float, val faceRect: Rect?, val executionLog: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FaceDetectionResult) return false

        // compareTo is used rather than == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which stays consistent with Float.hashCode.
        if (this.qualityScore.compareTo(other.qualityScore) != 0) {
            return false
        }

        if (this.faceRect != other.faceRect) {
            return false
        }

        if (this.executionLog != other.executionLog) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = this.qualityScore.hashCode()
        // A null faceRect contributes 0, so two results with null rects still hash alike.
        result = 31 * result + (this.faceRect?.hashCode() ?: 0)
        result = 31 * result + this.executionLog.hashCode()
        return result
    }

    override fun toString(): String {
        val qualityScore = this.qualityScore
        val faceRect = this.faceRect
        val executionLog = this.executionLog
        // The label is FaceDetectionModelExecutionResult, not this class's name.
        return "FaceDetectionModelExecutionResult(qualityScore=" + qualityScore + ", faceRect=" + faceRect + ", executionLog=" + executionLog + ")"
    }
}
