/*
 * Copies the trimmed text into the field's model on each edit and notifies the callback, but only
 * while the field has focus.
 */
package input.validation

import android.text.Editable
import android.text.TextWatcher
import app.billpayment2.FragmentFunctionRef
import app.binding2.EditTextFormBinding
import billpayment.FieldsData

class ValidationTextWatcher(
    private val model: FieldsData,
    private val binding: EditTextFormBinding,
    private val onChanged: FragmentFunctionRef,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Changes made while the field is unfocused are skipped; null text is stored as an empty
        // string.
        if (binding.editText.hasFocus()) {
            model.fieldValue = s?.toString().orEmpty().trim()
            onChanged()
        }
    }
}
