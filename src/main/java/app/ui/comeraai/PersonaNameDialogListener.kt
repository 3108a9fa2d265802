/*
 * Connects DialogManager.InputCallback to PersonaNameSaver: only the positive button acts, passing
 * the entered text on unchanged.
 */
package app.ui.comeraai

import app.call.bridge.DialogManager

internal class PersonaNameDialogListener(private val personaNameAction: PersonaNameSaver) : DialogManager.InputCallback {
    override fun onPositiveButtonClicked(inputText: String) {
        personaNameAction.invoke(inputText)
    }

    override fun onNegativeButtonClicked() = Unit

    override fun onDialogDismissed() = Unit
}
