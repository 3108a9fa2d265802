package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.ListValue

/**
 * Provides the container's lazily created [ListValue].
 */
class ProvideL1Component(private val container: EvaluationContainer) : () -> ListValue {
  /**
   * Reading value creates the list value on first use; later calls get the same one.
   */
  override fun invoke(): ListValue {
    return container.listValue.value
  }
}
