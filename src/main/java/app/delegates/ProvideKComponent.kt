/*
 * Each invocation returns the value of the container's mergedListValue property, typed as
 * MergedListValue; nothing is cached in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.MergedListValue

/**
 * Provides the container's lazily created [MergedListValue].
 */
class ProvideKComponent(private val container: EvaluationContainer) :
  () -> MergedListValue {
  override fun invoke(): MergedListValue {
    return container.mergedListValue.value
  }
}
