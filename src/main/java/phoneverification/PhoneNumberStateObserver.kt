/*
 * Observer that turns a phone validation result into UI actions. An invalid result shows an alert
 * with its message resource, a same-phone result passes the number to showError, and a valid
 * result shows progress and starts captcha-backed OTP generation through the phone view model.
 */
package phoneverification

import android.view.View
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.otpverification.OtpVerificationPresenter
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

class PhoneNumberStateObserver(private val fragment: PhoneNumberVerificationFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // A null event or any other type fails this cast and throws; the when covers the three
        // result subtypes.
        val result = event as PhoneNumberPresenter.PhoneValidationResult
        when (result) {
            is PhoneNumberPresenter.PhoneValidationResult.InvalidPhoneResult ->
                fragment.showAlertWithDefaults(R.string.alert_title, result.errorMessageResId)
            is PhoneNumberPresenter.PhoneValidationResult.SamePhoneResult ->
                fragment.showError(result.phoneNumber)
            is PhoneNumberPresenter.PhoneValidationResult.ValidPhoneResult -> {
                // Progress is made visible before the captcha request is sent.
                fragment.setProgressVisibility(View.VISIBLE)
                val phoneViewModel = fragment.phoneViewModel
                val requireActivity = fragment.requireActivity()
                val captchaRequestType = OtpVerificationPresenter.CaptchaRequestType.GENERATE_OTP
                val gradleUtil = fragment.gradleUtil
                // The number sent is the one carried by the validation result, not the raw text in
                // the field.
                phoneViewModel.validateWithCaptcha(requireActivity, result.phoneNumber, captchaRequestType, gradleUtil)
            }
        }
    }
}
