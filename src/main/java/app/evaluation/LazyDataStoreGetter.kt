/*
 * Hands back whatever the context's dataStore holder yields through value, on each call.
 */
package app.evaluation

class LazyDataStoreGetter(
    private val owner: EvaluationContext,
) : () -> DataStore {

    override fun invoke(): DataStore {
        return owner.dataStore.value
    }
}
