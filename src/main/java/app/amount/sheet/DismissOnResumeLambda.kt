package app.amount.sheet

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that just calls [onDismiss]. */
class DismissOnResumeLambda(
    val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope; the coroutine only forwards to the dismiss callback.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onDismiss()
    }
}
