package io.talbevo.sdk

class IdPhotoTamperingDetectionModelExecutionResult (
    val confidence: Float,
    val executionLog: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdPhotoTamperingDetectionModelExecutionResult) return false

        // compareTo treats NaN as equal to itself, so equals stays consistent with hashCode.
        if (confidence.compareTo(other.confidence) != 0) return false
        if (executionLog != other.executionLog) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = confidence.hashCode()
        result = 31 * result + executionLog.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdPhotoTamperingDetectionModelExecutionResult(confidence=$confidence, executionLog=$executionLog)"
    }
}
