package app.changenumber.validation

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.ChangeNumberBinding

class ButtonStateWatcher(private val binding: ChangeNumberBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The button is enabled only when both number fields hold text, whichever field changed.
        binding.c.isEnabled = !binding.e.text.isNullOrEmpty() && !binding.d.text.isNullOrEmpty()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
