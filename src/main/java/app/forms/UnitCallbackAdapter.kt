package app.forms

/**
 * Wraps a () -> Unit so it can be passed on as its own callback object.
 */
internal class UnitCallbackAdapter(
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
