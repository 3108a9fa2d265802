/*
 * Works as a zero-argument function that returns the value of the container's i1Component property
 * on every call.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.I1Component

/**
 * Provides the container's lazily created [I1Component].
 */
class ProvideI1Component(private val container: EvaluationContainer) : () -> I1Component {
  override fun invoke(): I1Component {
    return container.i1Component.value
  }
}
