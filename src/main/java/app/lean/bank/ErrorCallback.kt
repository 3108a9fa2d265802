package app.lean.bank

/**
 * The action of the sheet that shows an unavailable feature's message; closing the sheet needs no
 * further step, so it does nothing.
 */
class ErrorCallback : () -> Unit {
    override fun invoke() {
    }
}
