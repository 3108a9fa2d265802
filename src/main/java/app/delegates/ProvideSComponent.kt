/*
 * Works as a zero-argument function that returns the value of the container's sComponent property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.SComponent

/**
 * Provides the container's lazily created [SComponent].
 */
class ProvideSComponent(private val container: EvaluationContainer) : () -> SComponent {
  override fun invoke(): SComponent {
    return container.sComponent.value
  }
}
