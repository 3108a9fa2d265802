package app.pin

/** Receives the outcome of the hidden-chat PIN dialog (HideChatDialogManager). */
interface PinVerificationListener {
    fun pinCreatedSuccessfully()

    fun pinVerifiedSuccessfully()

    fun onDismiss(isSucess: Boolean)
}
