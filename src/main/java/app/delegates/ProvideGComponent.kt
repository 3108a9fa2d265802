/*
 * Works as a zero-argument function that returns the value of the container's gComponent property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.GComponent

/**
 * Provides the container's lazily created [GComponent].
 */
class ProvideGComponent(private val container: EvaluationContainer) : () -> GComponent {
  override fun invoke(): GComponent {
    return container.gComponent.value
  }
}
