/*
 * Each invocation returns the value held by the container's w1Component property; nothing is
 * cached in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.W1Component

/**
 * Provides the container's lazily created [W1Component].
 */
class ProvideW1Component(private val container: EvaluationContainer) : () -> W1Component {
  override fun invoke(): W1Component {
    return container.w1Component.value
  }
}
