/*
 * Callback with a single method, called with no arguments to report an action.
 */
package ui.callbacks

interface InAppCallback {
    fun onAction()
}
