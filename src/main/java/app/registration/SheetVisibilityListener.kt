package app.registration

/**
 * The hosting activity that app.compose.DialogVisibilityEffect tells when a modal sheet is shown or
 * hidden. Only the two callbacks the effect calls; a context that does not implement it is ignored.
 */
interface SheetVisibilityListener {
    fun onSheetShown()

    fun onSheetHidden()
}
