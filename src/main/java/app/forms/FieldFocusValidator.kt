package app.forms

import adddetails.model.BeneficiaryFields
import android.view.View
import androidx.core.content.ContextCompat
import app.binding2.EditTextFormBinding
import app.ui2.AppUiUtils
import app.ui3.setGone
import app.ui3.setVisible
import com.app.velvilix.R

/**
 * Validates a [BeneficiaryFields]'s value when focus leaves the
 * EditText — either showing an "example format" hint, or an error
 * hint when a required value is empty or the value fails the
 * regex / enumerated-values check.
 */
internal class FieldFocusValidator(
    private val field: BeneficiaryFields,
    private val views: EditTextFormBinding,
) : View.OnFocusChangeListener {

    /**
     * Validation runs only when focus leaves the field.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) return

        // Only "REQ" marks a required field. An empty required value skips the check below and
        // gets the red error.
        val isRequired = field.visibility == "REQ"
        val currentValueEmpty = views.editText.text.toString().trim().isEmpty()
        if (!isRequired || !currentValueEmpty) {
            val matched = AppUiUtils.isNotMatchingRegex(
                field.validationRegEx.orEmpty(),
                views.editText.text.toString().trim(),
                field.customValidationRegEx,
            )
            // When the check returns false, the orange example format is shown; any other result
            // falls through to the red error.
            if (!matched) {
                val format = field.exampleFormat.orEmpty()
                views.thirdText.setText(format)
                views.thirdText.setTextColor(ContextCompat.getColor(views.root.context, R.color.orange))
                // With no example format the hint row is hidden, not left blank.
                if (field.exampleFormat.orEmpty().isEmpty()) {
                    views.thirdText.setGone()
                }
                return
            }
        }
        // Error message built from the field label; reached when the value is required but empty,
        // or when the check returns true.
        views.thirdText.setText(views.root.context.getString(R.string.msgEmpty, field.fieldLabel))
        views.thirdText.setTextColor(ContextCompat.getColor(views.root.context, R.color.red))
        views.thirdText.setVisible()
    }
}
