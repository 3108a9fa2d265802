/*
 * Wraps a string callback as a dialog input callback, where only the positive button passes its
 * text on and dismiss or cancel do nothing.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import app.call.bridge.DialogManager

class InputDialogCallback(private val inputCallback: (String) -> Unit) : DialogManager.InputCallback {
    override fun onDialogDismissed() {}
    override fun onNegativeButtonClicked() {}
    override fun onPositiveButtonClicked(inputText: String) {
        inputCallback.invoke(inputText)
    }
}
