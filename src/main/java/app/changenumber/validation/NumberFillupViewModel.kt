/*
 * Holds the change-number screen's state and handles the reply to the OTP request. A reply with a
 * true status stores OTP timing and voice-OTP flags in secure settings, then asks the navigator to
 * open the OTP screen. A false status or any API error shows an alert instead. A too-many-requests
 * error also records that SMS OTP is exhausted and for how long. Each outcome hides the progress
 * indicator first.
 */
package app.changenumber.validation

import android.view.View
import app.call.SecureSettings
import app.call.bridge.ChatUtils2
import app.call.bridge.ErrorMessageResolver
import app.call.bridge.StringResolver
import app.changenumber.ChangeNumberRequestUseCase
import app.api.ApiCallback
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import app.api.ApiError
import app.api.ApiErrorType
import otp.OtpGenerateResponse

class NumberFillupViewModel(
    val requestExecutor: ChangeNumberRequestUseCase,
    private val resourceHelper: StringResolver,
) : BaseViewModel<OtpNavigator>() {
    /**
     * Must be assigned before a callback runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SecureSettings
    /**
     * Stays null until a country-selector click sets it, and decides which fields a picked country
     * fills.
     */
    var numberType: NumberType? = null

    /**
     * It is an inner class, so it can reach this view model's navigator and preferenceManager.
     */
    inner class OtpRequestCallback(
        private val newNumber: String,
    ) : ApiCallback<OtpGenerateResponse>() {
        override fun onApiSuccess(legacyResponse: OtpGenerateResponse) {
            navigator?.setProgressVisibility(View.GONE)
            if (legacyResponse.status) {
                preferenceManager.putLong2(System.currentTimeMillis(), "otp_timestamp")
                preferenceManager.putLong2(legacyResponse.result.exhaustTimeInterval, "first_otp_exhaust_time_interval")
                preferenceManager.putBoolean2("voice_otp_enable", legacyResponse.result.voiceOTPEnabled)
                preferenceManager.putBoolean2("voice_otp_visible", legacyResponse.result.isVoiceOTPVisible)
                navigator?.navigateToOtp(newNumber)
            } else {
                navigator?.prepareAlert(R.string.external_service_error, 0, legacyResponse.message)
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            val errBody: String = when (error.errorType) {
                ApiErrorType.HTTP_TOO_MANY_REQUEST -> {
                    val legacyError = ChatUtils2.parseErrorBody(error.body, resourceHelper)
                    preferenceManager.putBoolean2("sms_otp_exhaust", true)
                    preferenceManager.putLong2(
                        legacyError.result.exhaustTimeInterval * 1000,
                        "otp_exhaust_time_interval",
                    )
                    legacyError.message
                }
                else -> ErrorMessageResolver.getErrorMessage(error).orEmpty()
            }
            navigator?.prepareAlert(R.string.external_service_error, 0, errBody)
        }
    }
}
