/*
 * Hands back whatever the context's header holder yields through value, on each call.
 */
package app.evaluation

class LazyTaskGetter(
    private val owner: EvaluationContext,
) : () -> HeaderContent {

    override fun invoke(): HeaderContent {
        return owner.header.value
    }
}
