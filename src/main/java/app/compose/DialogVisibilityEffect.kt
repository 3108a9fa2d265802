package app.compose

import android.content.Context
import app.registration.RegistrationActivity2

class DialogVisibilityEffect(private val visible: Boolean, private val context: Context) {
    fun perform() {
        // Contexts that are not RegistrationActivity2 are ignored silently.
        if (visible) (context as? RegistrationActivity2)?.onSheetShown() else (context as? RegistrationActivity2)?.onSheetHidden()
    }
}
