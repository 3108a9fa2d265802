package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.StableStringValue2

/**
 * Provides the container's lazily created [StableStringValue2].
 */
class ProvideRComponent(private val container: EvaluationContainer) : () -> StableStringValue2 {
  /**
   * Reading value creates the second stable string value on first use; later calls get the same
   * one.
   */
  override fun invoke(): StableStringValue2 {
    return container.stableStringValue2.value
  }
}
