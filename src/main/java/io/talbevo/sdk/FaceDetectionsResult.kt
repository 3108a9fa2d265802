package io.talbevo.sdk

class FaceDetectionsResult(val executionLog: String, val faceDetections: List<FaceDetection>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FaceDetectionsResult) return false

        // List equality compares elements pairwise in order, using FaceDetection.equals.
        if (this.faceDetections != other.faceDetections) {
            return false
        }

        if (this.executionLog != other.executionLog) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = this.faceDetections.hashCode()
        result = 31 * result + this.executionLog.hashCode()
        return result
    }

    override fun toString(): String {
        val faceDetections = this.faceDetections
        val executionLog = this.executionLog
        // The label is FaceDetectionModelExecutionResult, not this class's name.
        return "FaceDetectionModelExecutionResult(faceDetections=" + faceDetections + ", executionLog=" + executionLog + ")"
    }
}
