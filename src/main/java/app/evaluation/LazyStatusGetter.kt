/*
 * Hands back whatever the context's event holder yields through value, on each call.
 */
package app.evaluation

class LazyStatusGetter(
    private val owner: EvaluationContext,
) : () -> EventRecord {

    override fun invoke(): EventRecord {
        return owner.event.value
    }
}
