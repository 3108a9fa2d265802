/*
 * Works as a zero-argument function that returns the value of the container's v1Component property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.V1Component

/**
 * Provides the container's lazily created [V1Component].
 */
class ProvideV1Component(private val container: EvaluationContainer) : () -> V1Component {
  override fun invoke(): V1Component {
    return container.v1Component.value
  }
}
