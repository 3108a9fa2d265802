/*
 * Works as a zero-argument function that returns the value of the container's fComponent property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.FComponent

/**
 * Provides the container's lazily created [FComponent].
 */
class LazyCkFAltProvider(
  private val container: EvaluationContainer
) : () -> FComponent {
  override fun invoke(): FComponent {
    return container.fComponent.value
  }
}
