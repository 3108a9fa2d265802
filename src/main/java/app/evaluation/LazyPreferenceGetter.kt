/*
 * Hands back whatever the context's preferences holder yields through value, on each call.
 */
package app.evaluation

class LazyPreferenceGetter(
    private val owner: EvaluationContext,
) : () -> PreferenceStore {

    override fun invoke(): PreferenceStore {
        return owner.preferences.value
    }
}
