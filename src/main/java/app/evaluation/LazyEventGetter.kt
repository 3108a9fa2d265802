/*
 * Hands back whatever the context's log holder yields through value, on each call.
 */
package app.evaluation

class LazyEventGetter(
    private val owner: EvaluationContext,
) : () -> Log2 {

    override fun invoke(): Log2 {
        return owner.log.value
    }
}
