/*
 * Works as a zero-argument function that returns the value of the container's eComponent property
 * on every call.
 */
package app.delegates

import app.evaluation.EComponent
import app.evaluation.EvaluationContainer

/**
 * Provides the container's lazily created [EComponent].
 */
class ProvideEComponent(private val container: EvaluationContainer) : () -> EComponent {
  override fun invoke(): EComponent {
    return container.eComponent.value
  }
}
