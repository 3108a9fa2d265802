package app.pin

import app.pin.PinVerificationListener

/** [PinVerificationListener] that forwards pin verification and dismissal to [host]. */
class PinDialogListener(private val host: PinDialogHost) : PinVerificationListener {
    /**
     * Pin creation needs no action from the host.
     */
    override fun pinCreatedSuccessfully() = Unit
    override fun pinVerifiedSuccessfully() = host.pinVerifiedSuccessFully()
    /**
     * Every dismissal is forwarded, whatever isSucess holds.
     */
    override fun onDismiss(isSucess: Boolean) = host.dialogDismissed()
}
