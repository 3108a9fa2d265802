/*
 * Each invocation returns the value held by the container's fComponent property; nothing is cached
 * in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.FComponent

/**
 * Provides the container's lazily created [FComponent].
 */
class LazyCkFProvider(
  private val container: EvaluationContainer
) : () -> FComponent {
  override fun invoke(): FComponent {
    return container.fComponent.value
  }
}
