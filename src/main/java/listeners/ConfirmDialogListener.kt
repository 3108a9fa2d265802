package listeners

/**
 * The confirm answer of a bottom confirmation dialog (BottomDialogManager).
 */
interface ConfirmDialogListener {
    fun onPositiveButtonClicked()
}
