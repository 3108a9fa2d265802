/*
 * Each invocation returns the value held by the container's j1Component property; nothing is
 * cached in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.J1Component

/**
 * Provides the container's lazily created [J1Component].
 */
class ProvideJ1Component(private val container: EvaluationContainer) : () -> J1Component {
  override fun invoke(): J1Component {
    return container.j1Component.value
  }
}
