package io.talbevo.sdk

import android.text.Editable
import android.text.TextWatcher

class ClearIconWatcher(private val editText: ClearableEditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Drawables are only removed here, once the text is empty; nothing in this watcher
            // adds them back.
            if (s.isEmpty()) {
                // Remove clear button
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
