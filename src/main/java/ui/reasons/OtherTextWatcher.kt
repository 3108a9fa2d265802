/*
 * TextWatcher that, after each edit, reads the whole text of the reason input from the binding and
 * passes it to the callback; the other two hooks do nothing.
 */
package ui.reasons

import android.text.Editable
import android.text.TextWatcher
import app.binding2.ReasonItemBinding

class OtherTextWatcher(
    private val onQueryChanged: (String) -> Unit,
    private val binding: ReasonItemBinding,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val string = binding.otherReasonInput.text.toString()
        onQueryChanged.invoke(string)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

}
