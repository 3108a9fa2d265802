/*
 * Each invocation returns the value held by the container's z1Component property; nothing is
 * cached in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.Z1Component

/**
 * Provides the container's lazily created [Z1Component].
 */
class ProvideZ1Component(private val container: EvaluationContainer) : () -> Z1Component {
  override fun invoke(): Z1Component {
    return container.z1Component.value
  }
}
