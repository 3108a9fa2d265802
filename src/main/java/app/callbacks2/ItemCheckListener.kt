package app.callbacks2

/**
 * Reports the checked state of the list item at position.
 */
interface ItemCheckListener {
    fun onItemChecked(position: Int, isChecked: Boolean)
}
