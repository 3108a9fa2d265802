/*
 * Hands back whatever the context's state holder yields through value, on each call.
 */
package app.evaluation

class LazyStateGetter(
    private val owner: EvaluationContext,
) : () -> StateHolder {

    override fun invoke(): StateHolder {
        return owner.state.value
    }
}
