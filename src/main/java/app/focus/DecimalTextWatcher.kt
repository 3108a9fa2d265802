/*
 * Reformats the field after every edit so the integer part shows comma-grouped thousands, while
 * any decimal part stays as typed.
 */
package app.focus

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText

class DecimalTextWatcher(
    private val editText: AppCompatEditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Detached while rewriting, since setText would otherwise call this watcher again.
        editText.removeTextChangedListener(this)
        val raw = s.toString().replace(",", "")
        val parts = raw.split("\\.".toRegex())
        val integerPart = parts[0].trim()
        // group thousands from the right
        val grouped = integerPart.reversed().chunked(3).joinToString(separator = ",").reversed().trim()
        val formatted = grouped + (if (parts.size > 1) "." + parts[1] else "")

        if (s.toString() != formatted) {
            editText.setText(formatted)
            // Moves the caret to the end of the rewritten text.
            editText.setSelection(editText.text?.length ?: 0)
        }
        editText.addTextChangedListener(this)
    }
}
