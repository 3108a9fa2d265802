/*
 * Runs the OTP step of registration: it sends OTP requests through use cases and turns each server
 * reply into stored preferences and navigator calls. Inner callback classes receive the API
 * results. Those that get encrypted strings decrypt them with aesGcmEncryption and parse them with
 * gson before acting. A successful send records a timestamp, cancels countDownTimer and starts the
 * resend timer, while rate-limit errors store exhaustion flags and intervals. A successful
 * verification stores the profile's privacy settings, the new token and a verified flag, then
 * drives login navigation, and errors the callbacks share go through the companion's
 * handleCommonError.
 */
package com.app.velvilix.ui.registration.fragments.otpverification

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.viewModelScope
import app.device2.DeviceInfoUtil
import app.call.SecureSettings as PreferenceManager
import ci.CountFormatter
import app.api.ErrorMessages
import app.call.bridge.StringResolver as ResourceHelper
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.R
import com.newrelic.agent.android.instrumentation.Instrumented
import ai.GroupVisibilityOption
import ai.LastSeenOption
import ai.OnlineVisibilityOption
import f30.SafetyFailureType
import gn.OtpRequestBody
import h30.CaptchaChallenge
import hn.OtpRequestUseCase
import hn.VerifyOtpUseCase
import sl.LoggingUseCase
import vm.OtpResponse
import wm.VoiceOtpGenerateUseCase
import app.auth2.VerifyOtpResponse
import app.api.ApiError
import app.api.ApiErrorType
import app.api.ApiCallback
import ym.CaptchaUseCase
import app.usecase.otp.ResendOtpUseCase

/**
 * ViewModel for the OTP screen. All UI effects go through the nullable navigator from
 * BaseViewModel, so every call is a safe call that does nothing when no navigator is attached.
 */
@Instrumented
class OtpVerificationFragmentViewModel(
    private val captchaUseCase: CaptchaUseCase,
    private val voiceOtpGenerateUseCase: VoiceOtpGenerateUseCase,
    private val resendOtpUseCase: ResendOtpUseCase,
    private val verifyOtpUseCase: VerifyOtpUseCase,
    private val otpRequestUseCase: OtpRequestUseCase,
    private val preferenceManager: PreferenceManager,
    private val resourceHelper: ResourceHelper,
    aesGcmEncryption : AESGCMEncryption,
    loggingUseCase: LoggingUseCase,
    deviceInfoUtilClass: DeviceInfoUtil
) : BaseViewModel<OtpVerificationNavigator>(loggingUseCase, deviceInfoUtilClass, aesGcmEncryption) {

    /**
     * Public and nullable. The success callbacks cancel it with a safe call, so a null timer is
     * simply skipped.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Forwards the safety-check failure unchanged to the navigator; if none is attached, the
     * failure is dropped.
     */
    override fun onSafetyFailure(
        validateWithCaptchaRequest: ValidateWithCaptchaRequest,
        userEnteredPhoneNumber: String,
        exception: Exception?,
        safetyServiceFailureType: SafetyFailureType ,
    ) {
        navigator?.handleSafetyFailure(validateWithCaptchaRequest, userEnteredPhoneNumber, exception, safetyServiceFailureType)
    }

    /**
     * Passes the captcha challenge, which may be null, straight to the navigator for display.
     */
    override fun onCaptchaRequired(
        validateWithCaptchaRequest: ValidateWithCaptchaRequest,
        userEnteredPhoneNumber: String,
        captcha: CaptchaChallenge?
    ) {
        navigator?.showCaptchaChallenge(validateWithCaptchaRequest, userEnteredPhoneNumber, captcha)
    }

    /**
     * Builds the request body from the phone number and an optional captcha token, then runs the
     * use case on viewModelScope with ioDispatcher, so the work is cancelled when the ViewModel is
     * cleared. The result goes to VoiceOtpCallback, which receives an already parsed OtpResponse
     * rather than an encrypted string.
     */
    fun requestOtp(userPhoneNumber: String, captchaToken: String?) {
        val callback = VoiceOtpCallback()
        val requestBody = OtpRequestBody(userPhoneNumber, captchaToken)
        val otpParameter = OtpRequestUseCase.OtpRequestParams(requestBody)
        otpRequestUseCase.execute(
            callback,
            otpParameter,
            viewModelScope,
            ioDispatcher
        )
    }

    /**
     * Handles the encrypted verification reply. It must decrypt and parse the body itself before
     * it can check status.
     */
    private inner class VerifyOtpCallback : ApiCallback<String>() {
        override fun onApiSuccess(encryptedResponse : String) {
            navigator?.setProgressVisibility(View.GONE)
            // The flag is cleared and the timer cancelled before decryption, so both happen even
            // if the body later reports failure.
            preferenceManager.putBoolean("otp_requested", false)
            countDownTimer?.cancel()
            val json  = aesGcmEncryption.decryptForRegistration(encryptedResponse)
            val response = gson.fromJson(json, VerifyOtpResponse::class.java)
            // A null parse result, such as from an empty decrypted body, ends handling here; the
            // progress indicator is already hidden.
            if(response!= null){
                if (response.status) {
                    val profile = response.data.profile

                    // A missing profile skips every profile preference, but the session, token and
                    // navigation steps below still run.
                    if (profile != null) {

                        // Only non-null values overwrite the stored image URL and nickname; a null
                        // keeps whatever was saved before.
                        profile.imageUrl?.let {
                            preferenceManager.putString("image_url", it)
                        }

                        profile.nickName?.let {
                            preferenceManager.putString("nick_name", it)
                        }

                        val p = profile.privacySettings
                        // The server value is mapped to an enum ordinal: exactly 1 stores
                        // EVERYONE's ordinal, and any other value (0, 2, ...) stores NO_BODY's
                        // ordinal. Because ordinals are stored, reordering the enum changes what
                        // saved values mean.
                        preferenceManager.putInt(
                            if (p.lastSeen == 1) LastSeenOption.EVERYONE.ordinal else LastSeenOption.NO_BODY.ordinal,
                            "last_seen_selected_option"
                        )

                        // Here any value other than 1 maps to SAME_AS_LAST_SEEN rather than a
                        // "nobody" option.
                        preferenceManager.putInt(
                            if (p.onlineVisibility == 1) OnlineVisibilityOption.EVERYONE.ordinal else OnlineVisibilityOption.SAME_AS_LAST_SEEN.ordinal,
                            "online_visibility_selected_option"
                        )


                        preferenceManager.putInt(
                            if (p.profilePhoto == 1) LastSeenOption.EVERYONE.ordinal else LastSeenOption.NO_BODY.ordinal,
                            "profile_photo_selected_option"
                        )

                        preferenceManager.putInt(
                            if (p.addToGroups == 1) GroupVisibilityOption.EVERYONE.ordinal else GroupVisibilityOption.NO_BODY.ordinal,
                            "add_to_groups_selected_option"
                        )

                        // Read receipts count as enabled only when the server sends exactly 1.
                        preferenceManager.putBoolean(
                            "read_receipts_enable",
                            p.readReceipts == 1
                        )

                        val contactSettings = profile.contactSettings

                        preferenceManager.putBoolean(
                            "permanent_contact_active",
                            contactSettings.isPermanentContactActive
                        )

                            // The fetch flag is only ever set to true here, never reset, so a true
                            // value saved earlier stays when the contact is inactive.
                            if (contactSettings.isPermanentContactActive) {
                                preferenceManager.putBoolean("permanent_contact_fetch", true)
                            }

                        }

                    // Clearing the session
                    preferenceManager.clearSession()
                    // The stored last_user_jid is emptied only when the response data asks for it.
                    if (response.data.shouldClearLastUserJid()) {
                        preferenceManager.putString("last_user_jid", "")
                    }

                    val updatedToken = response.data.token
                    // The access token is blanked before the new token is stored under "token", so
                    // no stale access token stays next to the new one.
                    preferenceManager.accessToken = ""
                    preferenceManager.putString("token", updatedToken)
                    preferenceManager.putBoolean("otp_verified", true)

                    // This write goes straight through the SharedPreferences editor; apply()
                    // commits it asynchronously.
                    preferenceManager.sharedPreferences().edit()
                        .putBoolean("user_shown_session_expired", false).apply()

                    // The navigator is told about login success, then the session start, then
                    // asked to navigate with the returned userId, in that order.
                    navigator?.onLoginSuccess()
                    navigator?.onSessionStarted()
                    navigator?.onNavigateAfterLogin(response.data.userId) // Navigate after login
                } else {
                    // Handle failure
                    navigator?.showMessage(
                        R.string.velvilix_error,
                        message = response.message
                    )
                }
            }
        }

        /**
         * Verification errors use the shared handler, which decrypts the payload when it can.
         */
        override fun onApiError(error: ApiError) {
             handleCommonError(this@OtpVerificationFragmentViewModel , error)
        }

    }

    /**
     * isSmsOtp only decides which exhaustion flag a rate-limit error sets: sms_otp_exhaust when
     * true, call_otp_exhaust when false.
     */
    private inner class ResendOtpCallback(private val isSmsOtp: Boolean) :
        ApiCallback<String>() {
        override fun onApiSuccess(encryptedResponse: String) {
            navigator?.setProgressVisibility(View.GONE)
            val currentTimeMillis = System.currentTimeMillis() // Get current time
            // The timestamp and resend timer are set before the body is parsed, so they take
            // effect even when status turns out false.
            preferenceManager.putLong(currentTimeMillis, "otp_timestamp")
            countDownTimer?.cancel()
            // The stored interval is multiplied by 1000 to get milliseconds; for example, a stored
            // 30 starts a 30000 ms timer.
            navigator?.startResendTimer(preferenceManager.getLong("first_otp_exhaust_time_interval") * 1000)
            // Deserialize the JSON response into OtpResponse object
            val decryptedResponse =
                aesGcmEncryption.decryptForRegistration(encryptedResponse)
            val otpResponse = gson.fromJson(
                decryptedResponse,
                OtpResponse::class.java
            )
            // When the body is null or reports failure, no flags are saved and no success message
            // is shown.
            if (otpResponse != null && otpResponse.status) {
                preferenceManager.putBoolean(
                    "voice_otp_enable",
                    otpResponse.data.isVoiceOtpEnable
                ) // Save voice OTP flag to SharedPreferences
                preferenceManager.putBoolean("voice_otp_visible", otpResponse.data.voiceOtpVisible)

                navigator?.onOtpSent()
                // The success message is shown only when the body parsed and reports success.
                navigator?.showMessage(
                    R.string.success,
                    R.string.otp_sent_successfully
                )
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            val message: String = when (error.errorType) {
                // Rate-limit errors carry an encrypted OtpResponse with the wait time.
                ApiErrorType.HTTP_TOO_MANY_REQUEST -> {
                    // Decrypt the error payload and parse it directly into OtpResponse
                    val otpResponse = try {
                        val decryptedErrorPayload = aesGcmEncryption.decryptForRegistration(error.payload)
                        gson.fromJson(decryptedErrorPayload, OtpResponse::class.java)
                    } catch (e: Exception) {
                        null
                    } ?: run {
                        navigator?.showMessage(
                            R.string.velvilix_error,
                            message = ErrorMessages.getErrorMessage(error)
                        )
                        return
                    }

                    // Store the exhaustion state for the respective OTP type (SMS or Voice Call)
                    if (isSmsOtp) {
                        preferenceManager.putBoolean("sms_otp_exhaust", true)
                    } else {
                        preferenceManager.putBoolean("call_otp_exhaust", true)
                    }
                    preferenceManager.putBoolean("voice_otp_enable", otpResponse.data.isVoiceOtpEnable)

                    // Save the exhaust time interval in milliseconds (convert to milliseconds from seconds)
                    val exhaustInterval = otpResponse.data.exhaustTimeInterval * 1000
                    preferenceManager.putLong(exhaustInterval, "otp_exhaust_time_interval")

                    // Trigger resend timer based on the exhaust time interval (convert to milliseconds)
                    navigator?.startResendTimer(exhaustInterval)

                    // Return the error message from the decrypted response
                    otpResponse.message
                }

                else -> {
                    // Handle other API errors
                    val apiError = try {
                        val json = aesGcmEncryption.decryptForRegistration(error.payload)
                        gson.fromJson(json, ApiError::class.java)
                    } catch (e: Exception) {
                        error
                    }
                    ErrorMessages.getErrorMessage(apiError)
                }
            }

            // Show the appropriate error message
            navigator?.showMessage(
                R.string.velvilix_error,
                message = message
            )
        }
    }

    /**
     * Receives a typed OtpResponse, so unlike the other callbacks it has no decryption step.
     */
    private inner class VoiceOtpCallback : ApiCallback<OtpResponse>() {
        override fun onApiSuccess(response: OtpResponse) {
            navigator?.setProgressVisibility(View.GONE)
            val currentTimeMillis = System.currentTimeMillis() // Get current time
            preferenceManager.putLong(currentTimeMillis, "otp_timestamp")
            countDownTimer?.cancel()
            // As in ResendOtpCallback, the timer restarts from first_otp_exhaust_time_interval
            // before status is checked.
            navigator?.startResendTimer(preferenceManager.getLong("first_otp_exhaust_time_interval") * 1000)


            if (response.status) {
                preferenceManager.putBoolean(
                    "voice_otp_enable",
                    response.data.isVoiceOtpEnable
                ) // Save voice OTP flag to SharedPreferences
                preferenceManager.putBoolean("voice_otp_visible", response.data.voiceOtpVisible)

                navigator?.onOtpSent()
                navigator?.showMessage(
                    R.string.success,
                    R.string.otp_sent_successfully
                )
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            // With no navigator attached, this returns before any rate-limit preferences are
            // written.
            if (navigator == null) return
            val message: String = when (error.errorType) {
                ApiErrorType.HTTP_TOO_MANY_REQUEST -> {
                    // Parse the OTP response from the error payload
                    val otpResponse = CountFormatter.parseOtpResponse(resourceHelper, error.payload)

                    // Store exhaustion state and time interval in preferences
                    preferenceManager.putBoolean("sms_otp_exhaust", true)
                    preferenceManager.putLong(
                        otpResponse.data.exhaustTimeInterval * 1000,
                        "otp_exhaust_time_interval"
                    )

                    // Start the resend timer with the exhaust time interval
                    navigator?.startResendTimer(otpResponse.data.exhaustTimeInterval * 1000)

                    otpResponse.message
                }

                else -> ErrorMessages.getErrorMessage(error)
            }
            navigator?.showMessage(
                R.string.velvilix_error,
                message = message
            )
        }
    }

    /**
     * Handles a token refresh reply that arrives already parsed. It swaps the stored token and
     * reports the previous one.
     */
    private inner class TokenCallback : ApiCallback<VerifyOtpResponse>() {
        override fun onApiSuccess(response: VerifyOtpResponse) {
            navigator?.setProgressVisibility(View.GONE)
            preferenceManager.putBoolean("otp_requested", false)
            if ((response.status)) {
                // The old token is read before the token is overwritten, so the navigator receives
                // the previous value.
                val oldToken = preferenceManager.savedToken()
                val updatedToken = response.data.token
                preferenceManager.accessToken = ""
                preferenceManager.putString("token", updatedToken)
                navigator?.onTokenUpdated(oldToken)
            } else navigator?.showMessage(
                R.string.velvilix_error,
                message = response.message
            )
        }

        override fun onApiError(error: ApiError) {
            handleCommonError(this@OtpVerificationFragmentViewModel , error)
        }
    }

    companion object {
        /**
         * Takes the ViewModel as a parameter so this companion helper can reach its encryption,
         * gson, resources and navigator. It first tries to decrypt the payload into a richer
         * ApiError and falls back to the original error if that fails.
         */
        private  fun handleCommonError(model: OtpVerificationFragmentViewModel, error: ApiError) {
            val apiError = try {
                val json = model.aesGcmEncryption.decryptForRegistration(error.payload)
                model.gson.fromJson(json, ApiError::class.java)
            } catch (e: Exception) {
                error
            }
            val message: String = when (apiError.errorType) {
                // A connectivity failure shows a local string instead of any server text.
                ApiErrorType.CONNECTIVITY_EXCEPTION -> model.resourceHelper.getString(R.string.error_internet_not_available)
                ApiErrorType.RESPONSE_ERROR -> {
                    // A response error notifies the navigator before the message is built.
                    model.navigator?.onResponseError()
                    apiError.errorMessage()
                }

                ApiErrorType.HTTP_TOO_MANY_REQUEST -> {
                   // Rate-limit errors use the raw message field instead of errorMessage().
                   apiError.message
                }

                else -> apiError.errorMessage()
            }

            model.navigator?.setProgressVisibility(View.GONE)
            // An empty message falls back to ErrorMessages. For example, a rate-limit error with
            // an empty message field still shows the generic text.
            model.navigator?.showMessage(
                R.string.velvilix_error,
                message = if (message.isEmpty()) ErrorMessages.getErrorMessage(apiError) else message
            )



        }
    }
}
