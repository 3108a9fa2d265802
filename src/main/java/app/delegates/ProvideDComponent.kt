/*
 * Works as a zero-argument function that returns the value of the container's dComponent property
 * on every call.
 */
package app.delegates

import app.evaluation.DComponent
import app.evaluation.EvaluationContainer

/**
 * Provides the container's lazily created [DComponent].
 */
class ProvideDComponent(private val container: EvaluationContainer) : () -> DComponent {
  override fun invoke(): DComponent {
    return container.dComponent.value
  }
}
