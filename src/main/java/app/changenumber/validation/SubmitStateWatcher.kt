package app.changenumber.validation

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.ChangeNumberBinding

class SubmitStateWatcher(private val binding: ChangeNumberBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Same rule as ButtonStateWatcher: both number fields must be non-empty.
        binding.c.isEnabled = !binding.e.text.isNullOrEmpty() && !binding.d.text.isNullOrEmpty()
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
