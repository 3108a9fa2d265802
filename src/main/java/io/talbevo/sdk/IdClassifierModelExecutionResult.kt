/*
 * One ID classifier run: best class index, its score and a timing log.
 */
package io.talbevo.sdk

data class IdClassifierModelExecutionResult (
    val index: Int,
    val confidence: Float,
    val executionLog: String
)
