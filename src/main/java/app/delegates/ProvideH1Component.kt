/*
 * Each invocation returns the value held by the container's h1Component property; nothing is
 * cached in this class.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.H1Component

/**
 * Provides the container's lazily created [H1Component].
 */
class ProvideH1Component(private val container: EvaluationContainer) :
  () -> H1Component {
  override fun invoke(): H1Component {
    return container.h1Component.value
  }
}
