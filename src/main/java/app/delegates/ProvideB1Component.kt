/*
 * Each invocation returns the value held by the container's b1Component property; nothing is
 * cached in this class.
 */
package app.delegates

import app.evaluation.B1Component
import app.evaluation.EvaluationContainer

/**
 * Provides the container's lazily created [B1Component].
 */
class ProvideB1Component(private val container: EvaluationContainer) : () -> B1Component {
  override fun invoke(): B1Component {
    return container.b1Component.value
  }
}
