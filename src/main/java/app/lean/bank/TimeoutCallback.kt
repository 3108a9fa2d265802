package app.lean.bank

/**
 * Called once when the idle timer runs out.
 */
fun interface TimeoutCallback {
    operator fun invoke()
}
