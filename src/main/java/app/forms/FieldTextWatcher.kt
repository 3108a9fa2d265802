package app.forms

import adddetails.model.BeneficiaryFields
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.binding2.EditTextFormBinding
import app.ui3.setGone
import com.app.velvilix.R

/**
 * Copies the trimmed text into field.fieldValue while the user types.
 */
internal class FieldTextWatcher(
    private val views: EditTextFormBinding,
    private val field: BeneficiaryFields,
    private val onChanged: () -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs only while focused, so text set from code (for example a rebound row) does not
        // overwrite the field value.
        if (views.editText.hasFocus()) {

            field.fieldValue = s
                ?.toString()
                .orEmpty()
                .trim()

            // Runs after fieldValue is updated, so the callback sees the new value.
            onChanged()


            // Non-empty input turns a red error back into the orange example hint; for empty input
            // the hint is left as it is.
            if (views.editText.text.toString().trim().isNotEmpty()) {
                views.thirdText.setText(field.exampleFormat.orEmpty())
                views.thirdText.setTextColor(ContextCompat.getColor(views.root.context, R.color.orange))
                if (field.exampleFormat.orEmpty().isEmpty()) views.thirdText.setGone()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
