/*
 * Each invocation returns the value held by the container's f1Component property; nothing is
 * cached in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.F1Component

/**
 * Provides the container's lazily created [F1Component].
 */
class ProvideF1Component(private val container: EvaluationContainer) : () -> F1Component {
  override fun invoke(): F1Component {
    return container.f1Component.value
  }
}
