/*
 * Works as a zero-argument function that returns the value of the container's textValue property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.TextValue

/**
 * Provides the container's lazily created [TextValue].
 */
class ProvideO1Component(
  private val container: EvaluationContainer
) : () -> TextValue {
  override fun invoke(): TextValue {
    return container.textValue.value
  }
}
