/*
 * Handles the response to a request that sends an OTP to a new phone number, and normalizes
 * entered numbers. On success with a true status it records the send time, the first resend
 * interval and two voice OTP flags in secure settings, then navigates to the OTP screen with the
 * phone the callback was created with. A too-many-requests error parses the error body, marks SMS
 * OTP as exhausted and stores the wait interval; any other failure shows a looked-up error
 * message.
 */
package com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup

import android.view.View

import app.call.SecureSettings as PreferenceManager

import ci.CountFormatter
import app.api.ErrorMessages
import app.call.bridge.StringResolver as ResourceHelper

import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R

import hg.ChangeNumberNavigator
import hg.OtpHelper

import hn.PhoneRepository

import java.util.regex.Pattern

import javax.inject.Inject

import vm.OtpResponse

import app.api.ApiError

import app.api.ApiCallback

class ChangeNumberValidationViewModel(
    private val phoneRepo: PhoneRepository,
    private val resourceHelper: ResourceHelper
) :
    BaseViewModel2<ChangeNumberNavigator>() {
    @Inject
    lateinit var preferenceManager: PreferenceManager

    @Inject
    lateinit var otpHelper: OtpHelper

    private inner class SendOtpCallback(private val phone: String) :
        ApiCallback<OtpResponse?>() {
        override fun onApiSuccess(response: OtpResponse) {
            // Progress is hidden first, on both status outcomes.
            navigator?.setProgressVisibility(View.GONE)
            if (response.status) {
                // putLong here takes the value first and the key second, while putBoolean takes
                // the key first.
                preferenceManager.putLong(System.currentTimeMillis(), "otp_timestamp")
                // Stored as the seconds count received, unscaled, unlike otp_exhaust_time_interval
                // below.
                preferenceManager.putLong(
                    response.data.intervalSeconds.toLong(),
                    "first_otp_exhaust_time_interval"
                )
                preferenceManager.putBoolean(
                    "voice_otp_enable",
                    response.data.voiceOtpEnable
                )
                preferenceManager.putBoolean(
                    "voice_otp_visible",
                    response.data.voiceOtpVisible
                )
                navigator?.navigateToOtp(this.phone)
            } else {
                navigator?.let {
                    it.showMessage(
                        R.string.velvilix_error,
                        errorText = response.message,
                    )
                }
            }
        }

        override fun onApiError(error: ApiError) {
            var message: String? = null
            navigator?.setProgressVisibility(View.GONE)


            when (error.type) {
                ApiError.ErrorType.HTTP_TOO_MANY_REQUEST -> {
                    val tooManyRequestErrorReponse: OtpResponse =
                        CountFormatter.parseError(
                            resourceHelper, error.response
                        )
                    preferenceManager.putBoolean("sms_otp_exhaust", true)
                    // Converted to milliseconds: an intervalSeconds of 30 is stored as 30000.
                    preferenceManager.putLong(
                        (tooManyRequestErrorReponse.data.intervalSeconds * 1000).toLong(),
                        "otp_exhaust_time_interval"
                    )
                    message = tooManyRequestErrorReponse.message
                }

                else -> {
                    message =
                        ErrorMessages.getErrorMessage(error)
                }
            }

            navigator?.let {
                it.showMessage(
                    R.string.velvilix_error,
                    errorText = message,
                )
            }
        }
    }

    /**
     * Strips leading zeros but keeps at least one digit: "0044" becomes "44", "000" becomes "0"
     * because the lookahead forbids consuming up to the end, and an empty string stays empty.
     */
    fun normalizePhoneNumber(phoneNumber: String): String {
        val pattern = Pattern.compile("^0+(?!$)") // Match leading zeros followed by other characters
        val matcher = pattern.matcher(phoneNumber)
        return matcher.replaceFirst("") // Remove the leading zeros
    }
}
