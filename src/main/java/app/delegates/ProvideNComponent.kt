/*
 * Each invocation returns the value of the container's optimalStringValue property, typed as
 * OptimalStringValue; this class keeps no copy of its own.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.OptimalStringValue

/**
 * Provides the container's lazily created [OptimalStringValue].
 */
class ProvideNComponent(private val container: EvaluationContainer) : () -> OptimalStringValue {
  override fun invoke(): OptimalStringValue {
    return container.optimalStringValue.value
  }
}
