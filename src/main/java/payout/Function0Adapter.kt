package payout

/**
 * Wraps a callback in a class instance that forwards each call unchanged.
 */
internal class Function0Adapter(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
