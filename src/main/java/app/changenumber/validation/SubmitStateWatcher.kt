/*
 * Enables the submit button while neither the number input nor the code input is empty, rechecking
 * on each text change.
 */
package app.changenumber.validation

import android.text.Editable
import android.text.TextWatcher
import com.app.velvilix.databinding.FragmentChangeNumberValidationBinding

class SubmitStateWatcher(private val binding: FragmentChangeNumberValidationBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Checks both inputs, not just s, so a change in either field can disable the button.
        binding.btnSubmitOldNumber.isEnabled = !binding.edtNumber.text.isNullOrEmpty() && !binding.edtCode.text.isNullOrEmpty()
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
