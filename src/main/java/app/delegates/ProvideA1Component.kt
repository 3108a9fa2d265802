/*
 * Works as a zero-argument function that returns the value of the container's a1Component property
 * on every call.
 */
package app.delegates

import app.evaluation.A1Component
import app.evaluation.EvaluationContainer

/**
 * Provides the container's lazily created [A1Component].
 */
class ProvideA1Component(private val container: EvaluationContainer) : () -> A1Component {
  override fun invoke(): A1Component {
    return container.a1Component.value
  }
}
