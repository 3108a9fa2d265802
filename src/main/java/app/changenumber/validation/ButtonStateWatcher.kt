/*
 * Enables the submit button only while both the number field and the code field hold text,
 * rechecking on each text change.
 */
package app.changenumber.validation

import android.text.Editable
import android.text.TextWatcher
import com.app.velvilix.databinding.FragmentChangeNumberValidationBinding

class ButtonStateWatcher(private val binding: FragmentChangeNumberValidationBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads both fields instead of s, so one instance can watch either input; clearing either
        // field disables the button.
        binding.btnSubmitOldNumber.isEnabled = !binding.edtNumber.text.isNullOrEmpty() && !binding.edtCode.text.isNullOrEmpty()
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
