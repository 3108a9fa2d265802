/*
 * Keeps a TensorFlow Lite interpreter with a settable execution time, and describe() prints fixed
 * model details plus that time.
 */
package io.talbevo.sdk

import org.tensorflow.lite.Interpreter

class CardSideModelInfo(
    val interpreter: Interpreter
) {
    var executionTimeMs: Long = 0L

    fun describe(): String = buildString {
        append("Model type: CardSideClassifierModelExecutor\n")
        append("Input Image Size: 128.0 x 128.0\n")
        append("Model execution time: ${executionTimeMs} ms\n")
    }
}
