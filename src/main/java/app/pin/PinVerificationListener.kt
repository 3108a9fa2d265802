package app.pin

/**
 * Result of the PIN dialog (HideChatDialogManager): a PIN was verified, a new PIN was created
 * (the dialog reports a verification right after a creation), or the dialog was dismissed. A
 * cancelable dialog closed by the user reports onDismiss(false).
 */
interface PinVerificationListener {
    fun pinVerifiedSuccessfully()

    fun pinCreatedSuccessfully()

    fun onDismiss(flag: Boolean)
}
