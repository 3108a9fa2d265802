/*
 * Holds one MRZ classifier run's chosen index, its confidence and a log text; toString prints all
 * three fields.
 */
package io.talbevo.sdk

data class MrzClassifierModelExecutionResult(
   val index: Int,
   val confidence: Float,
   val executionLog: String
) {
   override fun toString() =
      buildString {
         append("MrzClassifierModelExecutionResult(index=")
         append(index)
         append(", confidence=")
         append(confidence)
         append(", executionLog=")
         append(executionLog)
         append(")")
      }
}
