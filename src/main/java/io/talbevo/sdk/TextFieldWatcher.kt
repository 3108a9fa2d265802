/*
 * Clears a text field's error state after each edit and, when a mask is given, reformats the input
 * to that mask. afterTextChanged strips non-alphanumeric characters, rebuilds the text from the
 * mask and writes it back with the cursor at the end. It detaches itself during the write so that
 * setText does not trigger it again. lastFormatted skips the pass when the text already matches
 * the last output.
 */
package io.talbevo.sdk

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

abstract class TextFieldWatcher(
        private val editText: EditText,
        private val textInputLayout: TextInputLayout,
        private val mask: String?) : TextWatcher {
    private var lastFormatted: String = ""

    final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    final override fun afterTextChanged(s: Editable) {

        if (mask != null) {
            if (s.toString() != lastFormatted) {
                editText.removeTextChangedListener(this)

                val input = s.toString().replace(("[^0-9a-zA-Z]").toRegex(), "")

                // '#' in the mask takes the next input character; a separator is copied only right after a '#'
                val out = StringBuilder()
                var i = 0
                var m = 0
                while (i < input.length) {
                    // Once the mask is used up, a space is added and the mask starts over. For
                    // example, mask "##-##" with input "123456" gives "12-34 56".
                    if (m == mask.length) {
                        out.append(' ')
                        m = 0
                    }

                    if (mask[m] == '#') {
                        out.append(input[i])
                        i++
                    } else {
                        // Of consecutive separators only the first is copied, and a separator at
                        // the start of the mask is copied too.
                        if (m == 0 || mask[m - 1] == '#') {
                            out.append(mask[m])
                        }
                    }
                    m++
                }
                lastFormatted = out.toString()
                editText.setText(lastFormatted)
                editText.setSelection(lastFormatted.length)
                editText.addTextChangedListener(this)
            }
        }

        textInputLayout.error = null
        textInputLayout.isErrorEnabled = false
        editText.error = null
        editText.setCompoundDrawables(null, null, null, null)
    }
}
