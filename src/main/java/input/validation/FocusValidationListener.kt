/*
 * Validates a form field when it loses focus and stores the result in its FieldsData model. The
 * trimmed text must be non-empty, fully match the model's regex and be at least minLength long.
 * Otherwise, an error naming the field is shown and the stored value is cleared. The callback runs
 * after every blur, whether or not the text passed.
 */
package input.validation

import android.view.View
import app.billpayment2.FragmentFunctionRef
import app.binding2.EditTextFormBinding
import app.util4.EMPTY
import app.ui3.setGone
import app.ui3.setVisible
import billpayment.FieldsData
import com.app.velvilix.R
import java.util.regex.Pattern

class FocusValidationListener(
    private val model: FieldsData,
    private val binding: EditTextFormBinding,
    private val onValidated: FragmentFunctionRef,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        if (!hasFocus) {
            val regex = model.regex ?: ""
            val text = binding.editText.text.toString().trim()
            val textView = binding.thirdText
            // Example: with minLength 5, the text " 1234 " trims to 4 characters and fails even if
            // the regex matches.
            if (text.isEmpty() || !Pattern.compile(regex).matcher(text).matches() ||
                text.length < model.minLength
            ) {
                textView.text =
                    binding.root.context.getString(R.string.please_enter_valid, model.name)
                textView.setTextColor(binding.root.context.getColor(R.color.error))
                textView.setVisible()
                // Clearing the value means callers see an empty fieldValue for any invalid entry.
                model.fieldValue = String.EMPTY
            } else {
                textView.setGone()
                model.fieldValue = binding.editText.text.toString()
            }
            // This runs on every loss of focus, whether the text passed or failed.
            onValidated()
        }
    }
}
