/*
 * Callback with a single method that signals a cancellation.
 */
package ui.callbacks

interface CancelListener {
    fun onCancel()
}
