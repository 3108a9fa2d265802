/*
 * Works as a zero-argument function that returns the value of the container's tComponent property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.TComponent

/**
 * Provides the container's lazily created [TComponent].
 */
class ProvideTComponent(private val container: EvaluationContainer) : () -> TComponent {
  override fun invoke(): TComponent {
    return container.tComponent.value
  }
}
