/*
 * Hands back whatever the context's networkSnapshot holder yields through value, on each call.
 */
package app.evaluation

class LazyNetworkGetter(
    private val owner: EvaluationContext,
) : () -> NetworkSnapshot {

    override fun invoke(): NetworkSnapshot {
        return owner.networkSnapshot.value
    }
}
