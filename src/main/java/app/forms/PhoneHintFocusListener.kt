package app.forms

import adddetails.model.BeneficiaryFields
import android.view.View
import androidx.core.content.ContextCompat
import app.binding2.PhoneFieldBinding
import app.ui3.setGone
import app.ui3.setVisible
import com.app.velvilix.R

internal class PhoneHintFocusListener(
    private val views: PhoneFieldBinding,
    private val field: BeneficiaryFields,
) : View.OnFocusChangeListener {

    /**
     * On blur, empty text shows the red required message and any text hides the hint. The field's
     * visibility is not checked.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            if (views.editText.text.toString().trim().isEmpty()) {
                views.hint.text = views.root.context.getString(R.string.msgEmpty, field.fieldLabel)
                views.hint.setTextColor(ContextCompat.getColor(views.root.context, R.color.red))
                views.hint.setVisible()
            } else {
                views.hint.setGone()
            }
        }
    }
}
