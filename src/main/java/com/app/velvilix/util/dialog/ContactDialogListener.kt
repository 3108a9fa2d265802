package com.app.velvilix.util.dialog

/**
 * The answer of a contact dialog ([QRCodeContactDialogManager]): closed, its action button pressed,
 * or cancelled. Hosts override the answers they act on.
 */
interface ContactDialogListener {
    fun onDismissed()

    fun onContinue() {}

    fun onCancelled() {}
}
