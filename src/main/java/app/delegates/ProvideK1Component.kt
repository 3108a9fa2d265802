/*
 * Works as a zero-argument function that returns the value of the container's k1Component property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.K1Component

/**
 * Provides the container's lazily created [K1Component].
 */
class ProvideK1Component(private val container: EvaluationContainer) :
  () -> K1Component {
  override fun invoke(): K1Component {
    return container.k1Component.value
  }
}
