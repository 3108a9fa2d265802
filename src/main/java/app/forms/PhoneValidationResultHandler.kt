package app.forms

import adddetails.model.BeneficiaryFields
import androidx.core.content.ContextCompat
import app.binding2.PhoneFieldBinding
import app.ui2.PhoneCheckResult
import app.ui3.setGone
import app.ui3.setVisible
import com.app.velvilix.R

/**
 * Updates the [PhoneFieldBinding.hint] with an error message when
 * validation produces an [PhoneCheckResult.ErrorResult] and hides it
 * otherwise.
 */
internal class PhoneValidationResultHandler(
    private val views: PhoneFieldBinding,
    private val field: BeneficiaryFields,
) : (PhoneCheckResult) -> Unit {

    /**
     * Only ErrorResult shows the hint, and it reuses the label-based empty message rather than a
     * format error.
     */
    override fun invoke(result: PhoneCheckResult) {
        when (result) {
            is PhoneCheckResult.ErrorResult -> {
                // Made visible first so the text and colour apply to a shown view.
                views.hint.setVisible()
                views.hint.text = views.root.context.getString(R.string.msgEmpty, field.fieldLabel)
                views.hint.setTextColor(ContextCompat.getColor(views.root.context, R.color.red))
            }
            is PhoneCheckResult.SuccessResult -> {
                views.hint.setGone()
            }
        }
    }
}
