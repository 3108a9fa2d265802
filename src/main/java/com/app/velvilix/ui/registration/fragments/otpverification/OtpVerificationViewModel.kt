/*
 * Drives the OTP step of registration and of changing number: it asks for OTPs by SMS or call,
 * asks again, checks the entered code and reports each result to the navigator. Registration
 * requests are turned into JSON with Gson and encrypted before the use cases run them in
 * viewModelScope on the IO dispatcher, and their string answers are decrypted and parsed in the
 * callbacks. Change-number requests and answers go as plain objects. The inner callback classes
 * share the secure settings: they record OTP timestamps, exhaust flags and intervals and voice OTP
 * flags, and after verification the token and profile settings. Each callback hides the progress
 * indicator first, then updates state and moves the screen on, or shows an alert.
 */
package com.app.velvilix.ui.registration.fragments.otpverification

import app.moengage.AnalyticsEvent
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.ApiErrorType
import app.api.ApiCallback
import app.captcha.CaptchaResult
import app.changenumber.ChangeNumberOtpResendUseCase
import app.changenumber.ChangeNumberVerifyOtpUseCase
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.newrelic.agent.android.instrumentation.Instrumented
import app.call.DeviceInfoUtil
import app.call.SecureSettings
import app.call.bridge.ChatUtils2
import app.call.bridge.ErrorMessageResolver
import app.call.bridge.StringResolver
import kotlinx.coroutines.launch
import logging.LoggingUseCase
import otp.OtpGenerateResponse
import otp.OtpGenerateRequest
import app.auth.model.ResendOtpRequest
import com.app.velvilix.conversation.main.calling.constants.Constant
import app.otp2.OtpGenerateUseCase
import app.settings.prefs.LastSeenVisibility
import app.settings.prefs.ProfilePhotoVisibility
import app.settings.prefs.ProfileVisibility
import app.changenumber2.ChangeNumberOtpResendRequest
import app.changenumber2.OtpType
import app.usecase.otp.ResendOtpUseCase
import app.safety.SafetyServiceFailureType
import app.registration.verification.OtpVerificationContract
import verify.VerifyOtpUseCase
import app.auth.otp.OtpVerificationRequest
import app.auth.otp.OtpVerificationResponse
import app.changenumber2.ChangeNumberVerifyOtpRequest
import com.google.gson.Gson

/**
 * aesGcmEncryption is a plain constructor parameter passed to the presenter, so the uses below
 * refer to the presenter's member of that name; navigator and ioDispatcher are not declared in
 * this class either.
 */
@Instrumented
class OtpVerificationViewModel(
    private val otpVerificationUseCase: VerifyOtpUseCase,
    private val voiceOtpGenerateUseCase: OtpGenerateUseCase,
    private val resendOtpUseCase: ResendOtpUseCase,
    private val sendOtpUseCase: ChangeNumberVerifyOtpUseCase,
    private val otpRequestUseCase: ChangeNumberOtpResendUseCase,
    private val preferenceManager: SecureSettings,
    private val resourceHelper: StringResolver,
    aesGcmEncryption: AESGCMEncryption,
    loggingUseCase: LoggingUseCase,
    deviceInfoUtilClass: DeviceInfoUtil
) : OtpVerificationPresenter<OtpVerificationContract>(loggingUseCase, deviceInfoUtilClass, aesGcmEncryption) {

    /**
     * Read once, on first use, from the encrypted setting, so this instance does not see later
     * changes to it. It is the number sent for verification and the one checked for an existing
     * local account.
     */
    private val phoneNumber: String by lazy {
        val phoneNumber: String = preferenceManager.readEncrypted("otp_phone_number", false)
        phoneNumber
    }
    /**
     * Each success callback below cancels it, before a new countdown starts or once the code is
     * verified.
     */
    var otpTimer: CountDownTimer? = null
    private val gson = Gson()

    /**
     * Handles the change-number verification answer, which arrives already parsed. With status
     * true it reads the mobile from the current token before saving the new one and passes that
     * mobile to showError. With status false it shows the server message in an alert.
     */
    inner class TokenRequestCallback:ApiCallback<OtpVerificationResponse>() {
        override fun onApiSuccess(response: OtpVerificationResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // This flag is cleared before the status check, so it is cleared even when the server
            // answers with status false.
            preferenceManager.putBoolean("otp_requested", false)
            with(response) {
                if (status) {
                    val phoneNumber = preferenceManager.getMobileFromToken()
                    preferenceManager.saveToken(this.result.token)
                    preferenceManager.putLong(0L, "last_fetch_app_info_time")
                    navigator?.showError(phoneNumber)
                } else {
                    navigator?.showAlertWithDefaults(
                        R.string.alert,
                        message = this.message
                    )
                }
            }
        }

        // Errors take the same decrypt-and-classify path as VerifyOtpCallback, in showApiError.
        override fun onApiError(error: ApiError) {
            showApiError(error)
        }
    }

    /**
     * A null captcha result is ignored, so the screen gets neither a captcha nor an error.
     */
    override fun onCaptchaSuccess(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        result: CaptchaResult?
    ) {
        result?.run {
            navigator?.showCaptcha(validateWithCaptchaRequest, userEnteredPhoneNumber, this)

        }
    }
    override fun onCaptchaFailure(validateWithCaptchaRequest: CaptchaRequestType, userEnteredPhoneNumber: String, e:Exception, safetyServiceFailureType: SafetyServiceFailureType) {
        navigator?.showCaptchaError(validateWithCaptchaRequest, userEnteredPhoneNumber,e, safetyServiceFailureType)
    }

    /**
     * The SMS flag comes from a case-insensitive match with OtpType.SMS's name: "sms" gives true
     * and any other string false. The flag decides which channel a rate-limit answer marks
     * exhausted. This request is not encrypted.
     */
    fun requestChangeNumberOtp(userPhoneNumber: String, otpType: String) {
        otpRequestUseCase.execute(
            VoiceOtpCallback(otpType.equals(OtpType.SMS.name, ignoreCase = true)), ChangeNumberOtpResendUseCase.Params(
                ChangeNumberOtpResendRequest(
                    newMobile = userPhoneNumber,
                    otpType = otpType
                )
            ), viewModelScope, ioDispatcher
        )
    }

    /** Verifies the OTP sent to the new number; the answer goes to [TokenRequestCallback]. */
    fun verifyChangeNumberOtp(newMobile: String, otp: String) {
        // The entered OTP goes in the request's token field.
        sendOtpUseCase.execute(
            TokenRequestCallback(), ChangeNumberVerifyOtpUseCase.Params(
                ChangeNumberVerifyOtpRequest(newMobile = newMobile, token = otp)
            ), viewModelScope, ioDispatcher
        )
    }

    /**
     * Asks for the OTP by call, with the captcha token (empty when the captcha check failed); the
     * request and the answer go encrypted, as the phone screen's request does.
     */
    fun generateOtp(userPhoneNumber: String, captchaToken: String) {
        // An empty captcha token becomes null, which Gson leaves out of the JSON by default.
        val request = gson.toJson(
            OtpGenerateRequest(
                mobile = userPhoneNumber,
                token = captchaToken.ifEmpty { null },
                deviceType = Constant.DEVICE_TYPE
            )
        )
        // false marks the call channel, so a rate-limit answer sets call_otp_exhaust.
        voiceOtpGenerateUseCase.execute(
            ResendOtpCallback(false),
            OtpGenerateUseCase.Params(aesGcmEncryption.encryptForRegistration(request)),
            viewModelScope,
            ioDispatcher
        )
    }

    /** Asks for the OTP by SMS again, for the user id the first request stored. */
    fun resendOtp(userPhoneNumber: String, captchaToken: String) {
        // The arguments are positional, so their order must match ResendOtpRequest's constructor.
        // The user id is read from the encrypted settings on every call.
        val request = gson.toJson(
            ResendOtpRequest(
                userPhoneNumber,
                preferenceManager.readEncrypted("user_id", true),
                captchaToken.ifEmpty { null },
                Constant.DEVICE_TYPE
            )
        )
        // true marks the SMS channel, so a rate-limit answer sets sms_otp_exhaust.
        resendOtpUseCase.execute(
            ResendOtpCallback(true),
            ResendOtpUseCase.Params(aesGcmEncryption.encryptForRegistration(request)),
            viewModelScope,
            ioDispatcher
        )
    }

    /**
     * Runs on the IO dispatcher because it reads the accounts database before building the
     * request.
     */
    fun requestOtpCoroutine(isNewUser: Boolean, otp: String) {
        viewModelScope.launch(ioDispatcher) {
            // A new user sends an empty registration id. A returning user sends the first stored
            // account's id, or an empty string if there is no account or key.
            val regId = if (isNewUser) "" else {
                val account: Account? = AccountsDataBaseManager.getAccounts().firstOrNull()
                account?.keys?.getString("axolotl_reg_id") ?: ""
            }

            // isLogin is true when a local account already exists for the stored number, whatever
            // isNewUser says.
            val isLogin = AccountsDataBaseManager.accountAlreadyExists(phoneNumber)

            // Only the OTP and the stored number go in the encrypted body; regId and isLogin
            // travel in the params.
            val verifyRequestBody: OtpVerificationRequest = OtpVerificationRequest(otp, phoneNumber)
            val verifyRequestString = gson.toJson(verifyRequestBody)!!

            val encryptedVerifyRequest = aesGcmEncryption.encryptForRegistration(verifyRequestString)

            otpVerificationUseCase.execute(
                VerifyOtpCallback(), VerifyOtpUseCase.Params(
                    encryptedVerifyRequest,
                    regId,
                    isLogin
                ), viewModelScope, ioDispatcher
            )
        }
    }

    /**
     * Handles the encrypted string answers to generateOtp and resendOtp. isSmsOtp picks the
     * exhaust flag that a rate-limit answer sets.
     */
    @Instrumented
    inner class ResendOtpCallback(
        val isSmsOtp: Boolean
    ) : ApiCallback<String>() {
        /**
         * The timestamp, the timer cancel and the countdown come before the body is decrypted, so
         * they run whatever the status. The countdown is the stored first interval times 1000, so
         * 30 becomes 30000.
         */
        override fun onApiSuccess(data: String) {
            navigator?.setProgressVisibility(View.GONE)
            val currentTimeInMillis = System.currentTimeMillis()
            preferenceManager.putLong(currentTimeInMillis, "otp_timestamp")
            otpTimer?.cancel()
            navigator?.startCountdown(
                preferenceManager.getLong("first_otp_exhaust_time_interval")
                    .times(1000)
            )
            val decryptedString = aesGcmEncryption.decryptForRegistration(data)
            val response = gson.fromJson(decryptedString, OtpGenerateResponse::class.java)
            // The voice flags and onResendRequested need a parsed response with status true, but
            // the success alert below is shown in every case.
            if ( response != null ){
                if (response.status) {
                    preferenceManager.putBoolean("voice_otp_enable",response.result.voiceOTPEnabled)
                    preferenceManager.putBoolean("voice_otp_visible",response.result.isVoiceOTPVisible)
                    navigator?.onResendRequested()
                }
            }
            navigator?.showAlertWithDefaults(
                R.string.resend_successfully_title,
                R.string.resend_successfully_message
            )
        }

        /**
         * A rate-limit answer marks the channel exhausted, stores the server's interval and
         * restarts the countdown with it. Any other error tries to read a server ApiError from the
         * encrypted body and resolves its message.
         */
        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            val message = when (error.errorType) {
                ApiErrorType.HTTP_TOO_MANY_REQUEST -> run {
                    // If the body is blank or fails to decrypt or parse, this falls back to the
                    // ApiError itself. That fallback then shows the generic error message.
                    val response = try {
                        error.body?.takeUnless { it.isBlank() }
                            ?.let {
                                val decryptedString = aesGcmEncryption.decryptForRegistration(it)
                                gson.fromJson(decryptedString, OtpGenerateResponse::class.java)
                            }
                            ?: error
                    } catch (e: Exception) {
                        error
                    } as? OtpGenerateResponse
                        ?: return@run ErrorMessageResolver.getErrorMessage(error)

                    if (isSmsOtp) {
                        preferenceManager.putBoolean("sms_otp_exhaust", true)
                    } else {
                        preferenceManager.putBoolean("call_otp_exhaust", true)
                    }

                    preferenceManager.putBoolean("voice_otp_enable",response.result.voiceOTPEnabled)

                    // The server interval is multiplied by 1000 before it is stored and counted
                    // down, so 120 becomes 120000.
                    preferenceManager.putLong(
                        response.result.exhaustTimeInterval.times(1000),
                        "otp_exhaust_time_interval"
                    )
                    navigator?.startCountdown(
                        response.result.exhaustTimeInterval.times(1000)
                    )

                    response.message
                }
                else -> {
                    // A blank body, a null parse or a failed decrypt keeps the original error, so
                    // the resolver always gets an ApiError.
                    ErrorMessageResolver.getErrorMessage(try {
                        error.body?.takeUnless { it.isBlank() }
                            ?.let {
                                val decryptedString = aesGcmEncryption.decryptForRegistration(it)
                                gson.fromJson(decryptedString, ApiError::class.java)
                            }
                            ?: error
                    } catch (e: Exception) {
                        error
                    } as ApiError)

                }
            }

            // A null message becomes an empty string in the alert.
            navigator?.showAlertWithDefaults(R.string.alert, message = message.orEmpty())
        }
    }

    /**
     * Handles change-number OTP requests, whose answer arrives already parsed. Unlike
     * ResendOtpCallback, it shows the success alert only when status is true.
     */
    inner class VoiceOtpCallback(
        val isSmsOtp: Boolean
    ) : ApiCallback<OtpGenerateResponse>() {
        override fun onApiSuccess(data: OtpGenerateResponse) {
            navigator?.setProgressVisibility(View.GONE)
            val currentTimeInMillis = System.currentTimeMillis()
            preferenceManager.putLong(currentTimeInMillis, "otp_timestamp")
            otpTimer?.cancel()
            // As in ResendOtpCallback, the countdown uses the stored first interval times 1000 and
            // starts before the status is checked.
            navigator?.startCountdown(
                preferenceManager.getLong("first_otp_exhaust_time_interval")
                    .times(1000)
            )
            with(data) {
                    if (status) {
                        preferenceManager.putBoolean("voice_otp_enable", this.result.voiceOTPEnabled)
                        preferenceManager.putBoolean("voice_otp_visible", this.result.isVoiceOTPVisible)
                        navigator?.onResendRequested()
                        navigator?.showAlertWithDefaults(
                            R.string.resend_successfully_title,
                            R.string.resend_successfully_message
                        )
                    }
            }
        }

        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)
            // Everything in this block, including the exhaust flag and the stored interval, runs
            // only while a navigator is attached. With none, the rate-limit state is not recorded.
            navigator?.run {
                val message = when (error.errorType) {
                    ApiErrorType.HTTP_TOO_MANY_REQUEST -> {

                        // The error body is parsed by ChatUtils2 and is not decrypted here. Unlike
                        // ResendOtpCallback, this path does not update voice_otp_enable.
                        val response = ChatUtils2.parseErrorBody(
                            error.body,
                            resourceHelper
                        )

                        // Only the channel that was asked for is marked exhausted, as in
                        // ResendOtpCallback.
                        preferenceManager.putBoolean(if (isSmsOtp) "sms_otp_exhaust" else "call_otp_exhaust", true)
                        // The interval is multiplied by 1000 for both storing and the countdown,
                        // so 45 becomes 45000.
                        preferenceManager.putLong(
                            response.result.exhaustTimeInterval.times(1000),
                            "otp_exhaust_time_interval"
                        )
                        navigator?.startCountdown(
                            response.result.exhaustTimeInterval.times(1000)
                        )

                        response.message
                    }
                    else -> {
                        ErrorMessageResolver.getErrorMessage(error)
                    }
                }
                showAlertWithDefaults(R.string.alert, message = message.orEmpty())
            }
        }
    }

    /**
     * Handles the encrypted answer to requestOtpCoroutine. On success it saves the session and the
     * profile's settings and moves the screen on.
     */
    @Instrumented
    inner class VerifyOtpCallback : ApiCallback<String>() {
        override fun onApiSuccess(data: String) {
            navigator?.setProgressVisibility(View.GONE)
            preferenceManager.putBoolean("otp_requested", false)
            otpTimer?.cancel()

            // When the parse gives null nothing further happens; status false shows the server
            // message.
            val decryptedString = aesGcmEncryption.decryptForRegistration(data)
            val response = gson.fromJson(decryptedString, OtpVerificationResponse::class.java)

            if ( response != null ){
                if (response.status) {

                    // A missing profile skips every profile setting. The image URL and nickname
                    // are saved only when present.
                    val profile = response.result.profile
                    if (profile != null) {
                        val imageUrl = profile.imageUrl
                        if (imageUrl != null) {
                            preferenceManager.setImageUrl(imageUrl)
                        }


                        val name = profile.nickName
                        if (name != null) {
                            preferenceManager.setNickname(name)
                        }

                        val privacy = profile.privacySettings
                        // Each privacy value is stored as an enum ordinal: 1 maps to EVERYONE and
                        // any other value to the second option, so reordering these enums changes
                        // what stored values mean.
                        preferenceManager.putInt(
                            if (privacy.last == 1) ProfileVisibility.EVERYONE.ordinal else ProfileVisibility.NO_BODY.ordinal,
                            "last_seen_selected_option"
                        )
                        preferenceManager.putInt(
                            if (privacy.onlineVisibility == 1) LastSeenVisibility.EVERYONE.ordinal else LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal,
                            "online_visibility_selected_option"
                        )
                        preferenceManager.putInt(
                            if (privacy.avatar == 1) ProfileVisibility.EVERYONE.ordinal else ProfileVisibility.NO_BODY.ordinal,
                            "profile_photo_selected_option"
                        )
                        preferenceManager.putInt(
                            if (privacy.directMember == 1) ProfilePhotoVisibility.EVERYONE.ordinal else ProfilePhotoVisibility.NO_BODY.ordinal,
                            "add_to_groups_selected_option"
                        )
                        preferenceManager.putBoolean(
                            "read_receipts_enable",
                            privacy.readReceipt == 1
                        )
                        val settings = profile.settings
                        // The permanent contact state is always stored; a contact fetch is flagged
                        // only when it is true.
                        preferenceManager.setPermanentContactActive(settings.permanentContacts)
                        if (settings.permanentContacts){
                            preferenceManager.putBoolean("permanent_contact_fetch", true)
                        }
                    }

                    // OTP state is cleared before the token is saved and before otp_verified is
                    // set.
                    preferenceManager.clearOtpState()

                    if (response.result.isLoginFromDeletedAccount) {
                        // After a login from a deleted account, an empty last user jid is written,
                        // encrypted.
                        preferenceManager.putEncryptedString("last_user_jid", "", true)
                    }

                    preferenceManager.saveToken(response.result.token)
                    preferenceManager.putBoolean("otp_verified", true)
                    val sharedPreferences = preferenceManager.getEnvironmentPrefs()
                    // This flag lives in the environment preferences, apart from the secure
                    // settings.
                    sharedPreferences.edit { putBoolean("user_shown_session_expired",false) }

                    // Consent counts as false when the profile or its settings are missing, and
                    // then the wallet data is cleared.
                    val walletConsentProvided =
                        response.result.profile?.settings?.isWalletConsentProvided ?: false
                    if (!walletConsentProvided) {
                        preferenceManager.clearGalteRoData()
                    }

                    preferenceManager.putBoolean(
                        "velvilix_pay_consent",
                        walletConsentProvided
                    )
                    // These three navigator calls run in this order; showCodeDigits gets the
                    // device list from the response.
                    navigator?.onVerificationSucceeded()
                    navigator?.onResendFailed()
                    navigator?.showCodeDigits(response.result.deviceList)

                    // Both logged values are read after the new token has been saved.
                    val velvilixApp = VelvilixApp.getInstance()
                    velvilixApp.logEvent(
                        AnalyticsEvent.LOGIN,
                        mapOf(
                            "user_unique_id" to preferenceManager.readEncrypted("user_id", true),
                            "user_phone_number" to preferenceManager.getMobileFromToken(),
                        )
                    )
                } else {
                    navigator?.showAlertWithDefaults(
                        R.string.alert,
                        message = response.message
                    )
                }
            }
        }

        override fun onApiError(error: ApiError) {
            showApiError(error)
        }
    }

    /**
     * Shared by TokenRequestCallback and VerifyOtpCallback. A non-blank body is decrypted and
     * parsed as a server ApiError. A null parse or any exception keeps the original error.
     */
    private fun showApiError(error: ApiError) {
        var apiError: ApiError = error
        navigator?.setProgressVisibility(View.GONE)
        try {
            apiError = if (apiError.body.isBlank()) apiError else {
                val decryptedString =
                    aesGcmEncryption.decryptForRegistration(apiError.body)
                gson.fromJson(decryptedString, ApiError::class.java)
                    ?: apiError
            }
        } catch (ex: Exception) {
        }

        // Each error type picks a message, and an empty one falls back to ErrorMessageResolver.
        // For example, a RESPONSE_ERROR with an empty server message shows the incorrect-OTP state
        // and then the resolver's message.
        val errorMessage = when (apiError.errorType) {
            // Connectivity failures use the local string, not a server message.
            ApiErrorType.CONNECTIVITY_EXCEPTION -> resourceHelper.getString(R.string.alert_connectivity)
            ApiErrorType.HTTP_TOO_MANY_REQUEST -> {
                apiError.message.orEmpty()
            }
            // A response error marks the entered code as incorrect.
            ApiErrorType.RESPONSE_ERROR -> {
                navigator?.showIncorrectOtp()
                apiError.serverMessage()
            }
            else -> apiError.serverMessage()
        }
        navigator?.showAlertWithDefaults(
            R.string.alert,
            message = if (errorMessage.isNotEmpty()) errorMessage else ErrorMessageResolver.getErrorMessage(
                apiError
            ).orEmpty()
        )
    }
}
