/*
 * Each invocation returns the value held by the container's e1Component property; nothing is
 * cached in this class.
 */
package app.delegates

import app.evaluation.E1Component
import app.evaluation.EvaluationContainer

/**
 * Provides the container's lazily created [E1Component].
 */
class ProvideE1Component(private val container: EvaluationContainer) : () -> E1Component {
  override fun invoke(): E1Component {
    return container.e1Component.value
  }
}
