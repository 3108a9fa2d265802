/*
 * Works as a zero-argument function that returns the value of the container's y1Component property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.Y1Component

/**
 * Provides the container's lazily created [Y1Component].
 */
class ProvideY1Component(private val container: EvaluationContainer) : () -> Y1Component {
  override fun invoke(): Y1Component {
    return container.y1Component.value
  }
}
