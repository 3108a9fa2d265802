/*
 * Callback for the two outcomes of a dialog: confirm and dismiss.
 */
package ui.callbacks

interface DialogListener {
    fun onConfirm()
    fun onDismiss()
}
