package app.pin

/**
 * Callbacks from the pin-verification dialog to the screen that opened it.
 */
interface PinDialogHost {
    fun pinVerifiedSuccessFully()
    /**
     * Called on each dismissal, whether or not verification succeeded.
     */
    fun dialogDismissed()
}
