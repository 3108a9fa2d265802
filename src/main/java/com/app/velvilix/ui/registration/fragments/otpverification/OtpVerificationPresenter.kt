package com.app.velvilix.ui.registration.fragments.otpverification

import android.app.Activity
import app.call.DeviceInfoUtil
import app.call.GradleUtil
import app.captcha.CaptchaResult
import app.safety.SafetyServiceFailureType
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import logging.LoggingUseCase

/**
 * Base of the OTP screens' view models: an OTP request may first need a captcha check, whose
 * outcome comes back through [onCaptchaSuccess] or [onCaptchaFailure] with the request it was
 * made for.
 */
abstract class OtpVerificationPresenter<V>(
    protected val loggingUseCase: LoggingUseCase,
    protected val deviceInfoUtilClass: DeviceInfoUtil,
    protected val aesGcmEncryption: AESGCMEncryption
) : BaseViewModel<V>() {

    /** The OTP request a captcha check was made for. */
    enum class CaptchaRequestType {
        GENERATE_OTP,
        RESEND_OTP,
        OTP_ON_CALL
    }

    /**
     * Makes the captcha check of an OTP request for [phoneNumber] on [activity]; the outcome comes
     * back through [onCaptchaSuccess] or [onCaptchaFailure] with [requestType]. This build holds no
     * captcha service (reCAPTCHA is a stand-in here), so the check fails at its reCAPTCHA step and
     * the screens go on as they do for a failed check.
     */
    fun validateWithCaptcha(
        activity: Activity,
        phoneNumber: String,
        requestType: CaptchaRequestType,
        gradleUtil: GradleUtil
    ) {
        onCaptchaFailure(
            requestType,
            phoneNumber,
            IllegalStateException("No captcha service"),
            SafetyServiceFailureType.RECAPTCHA
        )
    }

    abstract fun onCaptchaSuccess(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        result: CaptchaResult?
    )

    abstract fun onCaptchaFailure(
        validateWithCaptchaRequest: CaptchaRequestType,
        userEnteredPhoneNumber: String,
        e: Exception,
        safetyServiceFailureType: SafetyServiceFailureType
    )
}
