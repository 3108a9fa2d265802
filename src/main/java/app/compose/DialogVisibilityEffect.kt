package app.compose

import android.content.Context
import app.registration.SheetVisibilityListener

class DialogVisibilityEffect(private val visible: Boolean, private val context: Context) {
    fun perform() {
        // Contexts that are not SheetVisibilityListener are ignored silently.
        if (visible) (context as? SheetVisibilityListener)?.onSheetShown() else (context as? SheetVisibilityListener)?.onSheetHidden()
    }
}
