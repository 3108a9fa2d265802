/*
 * Copies each edit of a phone-field row into its BeneficiaryFields entry, then calls onChanged.
 * Null text is stored as empty, and a null presenter skips the store.
 */
package app.forms

import adddetails.model.BeneficiaryFields
import android.text.Editable
import android.text.TextWatcher
import app.binding2.PhoneFieldBinding
import app.ui3.setGone

class InputTextWatcher(
    private val presenter: BeneficiaryFields?,
    private val onChanged: () -> Unit,
    private val binding: PhoneFieldBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter?.fieldValue = s?.toString() ?: ""
        onChanged()
        // Reads the bound EditText, not s, and hides the clear view once that text is non-blank.
        if (binding.editText.text.toString().trim().isNotEmpty()) {
            binding.clearView.setGone()
        }
    }

    override fun afterTextChanged(s: Editable?) {}

}
