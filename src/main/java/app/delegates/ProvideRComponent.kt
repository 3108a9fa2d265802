/*
 * Each invocation returns the value of the container's stableStringValue2 property, typed as
 * AppVersionNameValue; this class keeps no copy of its own.
 */
package app.delegates

import app.evaluation.EvaluationContainer
import app.evaluation.AppVersionNameValue

/**
 * Provides the container's lazily created [AppVersionNameValue].
 */
class ProvideRComponent(private val container: EvaluationContainer) : () -> AppVersionNameValue {
  override fun invoke(): AppVersionNameValue {
    return container.stableStringValue2.value
  }
}
