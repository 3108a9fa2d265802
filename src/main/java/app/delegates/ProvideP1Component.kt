package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.KeyValue

/**
 * Provides the container's lazily created [KeyValue].
 */
class ProvideP1Component(private val container: EvaluationContainer) : () -> KeyValue {
  /**
   * Reading value creates the key value on first use; later calls get the same one.
   */
  override fun invoke(): KeyValue {
    return container.keyValue.value
  }
}
