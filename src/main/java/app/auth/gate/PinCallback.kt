package app.auth.gate

/**
 * Adapts the `(Boolean, pin: String)` callback of [AppUiUtils.showPinDialog] to a
 * single-argument callback; the PIN is forwarded only when the flag is true.
 */
class PinCallback(
    val callback: (String) -> Unit,
) : (Boolean, String) -> Unit {
    override fun invoke(
        plain: Boolean,
        pin: String,
    ) {
        // When the flag is false the call is dropped and the callback never runs.
        if (plain) callback(pin)
    }
}
