/*
 * Holds a classifier's float score and its execution log as a value with field-wise equality,
 * hashing and a readable string form.
 */
package io.talbevo.sdk

internal class ClassifierExecutionResult(val score: Float, val executionLog: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassifierExecutionResult) return false
        // compareTo treats two NaN scores as equal, which agrees with Float.hashCode.
        return score.compareTo(other.score) == 0 && executionLog == other.executionLog
    }

    override fun hashCode(): Int {
        var result = score.hashCode()
        result = 31 * result + executionLog.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardSideClassifierModelExecutionResult(score=$score, executionLog=$executionLog)"
    }
}
