/*
 * Wraps a plain dismiss callback as a suspend function for the sheet's coroutine.
 */
package app.amount.sheet

internal class DismissSuspendAction(
    private val dismiss: () -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        dismiss.invoke()
    }
}
