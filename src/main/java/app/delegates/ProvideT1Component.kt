/*
 * Each invocation returns the value held by the container's t1Component property; nothing is
 * cached in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.T1Component

/**
 * Provides the container's lazily created [T1Component].
 */
class ProvideT1Component(private val container: EvaluationContainer) : () -> T1Component {
  override fun invoke(): T1Component {
    return container.t1Component.value
  }
}
