/*
 * Scene model output: physical, screen and paper scores plus a timing log.
 */
package io.talbevo.sdk

data class SceneClassificationModelExecutionResult (
    val physical: Float,
    val screen: Float,
    val paper: Float,
    val executionLog: String
)
