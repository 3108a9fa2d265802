/*
 * Each invocation returns the value held by the container's uComponent property; nothing is cached
 * in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.UComponent

/**
 * Provides the container's lazily created [UComponent].
 */
class ProvideUComponent(private val container: EvaluationContainer) : () -> UComponent {
  override fun invoke(): UComponent {
    return container.uComponent.value
  }
}
