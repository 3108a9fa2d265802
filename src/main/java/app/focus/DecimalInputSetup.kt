/*
 * Wires an edit text for decimal amount entry: long presses and selection action modes are
 * suppressed, a watcher regroups thousands after each edit, and the decimal filter, optionally
 * with a length limit, rejects invalid edits.
 */
package app.focus

import android.text.InputFilter
import androidx.appcompat.widget.AppCompatEditText

fun setupDecimalInput(text: AppCompatEditText, withLengthLimit: Boolean, maxLength: Int, integerDigits: Int) {
    val actionModeCallback = NoOpActionModeCallback()

    val textWatcher = DecimalTextWatcher(text)

    val inputFilter = DecimalInputFilter(text, integerDigits)

    text.setOnLongClickListener(AlwaysConsumeLongClickListener())
    text.setCustomSelectionActionModeCallback(actionModeCallback)

    text.setOnFocusChangeListener(EditTextFocusListener(text))

    text.addTextChangedListener(textWatcher)
    // Enforce the decimal pattern, optionally together with a length limit
    text.filters = if (withLengthLimit) {
        arrayOf(inputFilter, InputFilter.LengthFilter(maxLength))
    } else {
        arrayOf(inputFilter)
    }
}
