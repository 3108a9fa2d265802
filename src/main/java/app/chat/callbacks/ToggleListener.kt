/*
 * Single-method callback that carries no data and returns nothing.
 */
package app.chat.callbacks

interface ToggleListener {
    fun onToggle()
}
