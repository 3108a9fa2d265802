/*
 * Each invocation returns the value of the container's stableStringValue property, typed as
 * StableStringValue; this class keeps no copy of its own.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.StableStringValue

/**
 * Provides the container's lazily created [StableStringValue].
 */
class ProvidePComponent(
  private val container: EvaluationContainer
) : () -> StableStringValue {
  override fun invoke(): StableStringValue {
    return container.stableStringValue.value
  }
}
