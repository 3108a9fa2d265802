/*
 * Hands back whatever the context's store holder yields through value, on each call.
 */
package app.evaluation

class LazyStoreGetter(
    private val owner: EvaluationContext,
) : () -> StoreCache {

    override fun invoke(): StoreCache {
        return owner.store.value
    }
}
