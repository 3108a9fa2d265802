package app.forms

import adddetails.model.BeneficiaryFields
import android.view.View
import app.binding2.PhoneFieldBinding
import app.ui2.PhoneValidator
import app.ui3.setGone
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

internal class PhoneFocusValidator(
    private val views: PhoneFieldBinding,
    private val countryField: BeneficiaryFields?,
    private val prefixField: BeneficiaryFields?,
    private val requiredField: BeneficiaryFields,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus && views.editText.text.toString().trim().isNotEmpty()) {

            // These values come from the fields' fieldValue, not from the EditText. A null phone
            // field yields an empty text; a null prefix field yields the text "null".
            val enteredPhone = countryField?.fieldValue?.toString().orEmpty()
            val countryPrefix = prefixField?.fieldValue.toString()

            // Validation runs only if a value was obtained; otherwise the hint is hidden for
            // optional fields.
            if (enteredPhone.length > 0) {

                // A new PhoneNumberUtil is created each time focus is lost.
                val number = PhoneNumberUtil.createInstance(views.root.context)
                // The region is looked up from the prefix; if none is found, "" is passed.
                val countryCode = PhoneValidator.getRegionCode(number, countryPrefix).orEmpty()

                PhoneValidator.validatePhone(
                    enteredPhone,
                    number,
                    countryCode,
                    countryPrefix,
                    PhoneValidationResultHandler(views, requiredField),
                )

            } else if (requiredField.visibility != "REQ") {

                views.hint.setGone()
            }

        }
    }
}
