package app.compose.util

/**
 * Wraps [callback] as a no-argument click handler.
 */
internal class VoidCallbackAdapter(private val callback: () -> Unit) : () -> Unit {
    /**
     * Each call runs callback once; no state is kept.
     */
    override fun invoke() = callback.invoke()
}
