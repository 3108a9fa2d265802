/*
 * Runs one of three actions chosen by kind, casting fieldId to the type that action needs; a
 * fieldId of another type throws ClassCastException. Kind 0 is the forgot-PIN action from
 * OtpDialog, and kind 1 closes a CytaTraPolicyFragment. Any other kind treats value as a phone
 * validation result for a ChatMigrationHistoryFragment.
 */
package app.dialog

import android.content.Intent
import android.view.View
import com.app.velvilix.R
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationPresenter
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter
import com.app.velvilix.ui.settings.fragment.chat.migration.ChatMigrationHistoryFragment
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy.CytaTraPolicyFragment

class DialogActionCallback(
    val fieldId: Any,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = (fieldId as OtpDialog).state
                val context = state.activity
                val intent = Intent(context, SetupPaymentPasswordActivity::class.java).apply {
                    putExtra("extra_is_from_face_verification", true)
                    putExtra("extra_is_pin_update_from_transaction", true)
                    // extra_is_settings_flow is the inverse of state.cancelable, so cancelable
                    // false gives true; with a null cancelable the extra is not added.
                    state.cancelable?.let {
                        putExtra("extra_is_settings_flow", !it)
                    }
                }
                context.startActivity(intent)
            }
            1 -> {
                (fieldId as CytaTraPolicyFragment).dismiss()
            }
            else -> {
                // Only this branch reads value; a null or other value throws on the cast.
                when (val result = value as PhoneNumberPresenter.PhoneValidationResult) {
                    is PhoneNumberPresenter.PhoneValidationResult.InvalidPhoneResult -> {
                        // An invalid number shows an alert with the result's message resource
                        // under the input-field error title.
                        AlertPresenter.AlertPresenterDefaults.showAlertWithDefaults(
                            presenter = fieldId as ChatMigrationHistoryFragment,
                            titleId = R.string.input_field_error_key,
                            messageId = result.errorMessageResId
                        )
                    }
                    is PhoneNumberPresenter.PhoneValidationResult.SamePhoneResult -> {
                        (fieldId as ChatMigrationHistoryFragment).showError(result.phoneNumber)
                    }
                    is PhoneNumberPresenter.PhoneValidationResult.ValidPhoneResult -> {
                        // The smart cast lets the following lines use fieldId as the fragment. A
                        // valid number shows progress and starts captcha validation to generate an
                        // OTP.
                        fieldId as ChatMigrationHistoryFragment
                        fieldId.setProgressVisibility(View.VISIBLE)
                        fieldId.phoneViewModel.validateWithCaptcha(
                            fieldId.requireActivity(),
                            result.phoneNumber,
                            OtpVerificationPresenter.CaptchaRequestType.GENERATE_OTP,
                            fieldId.dataTransferConfig
                        )
                    }
                }
            }
        }
    }
}
