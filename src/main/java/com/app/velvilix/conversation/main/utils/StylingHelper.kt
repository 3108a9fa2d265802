package com.app.velvilix.conversation.main.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object StylingHelper {

    /** Told the compose text after every edit. */
    interface onTextChangeInterface {
        fun textChanged(text: String)
    }

    /** Watches a compose box and reports its text to [listener] after every change. */
    class MessageEditorStyler(
        private val editText: EditText,
        private val listener: onTextChangeInterface,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            listener.textChanged(editText.text?.toString().orEmpty())
        }
    }
}
