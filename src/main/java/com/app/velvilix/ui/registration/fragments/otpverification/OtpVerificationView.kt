/*
 * Screen contract for OTP verification: besides alerts, it shows a captcha for a request type and
 * number, or a captcha error with its exception and failure type.
 */
package com.app.velvilix.ui.registration.fragments.otpverification

import app.captcha.CaptchaResult
import com.app.velvilix.base.AlertPresenter
import app.safety.SafetyServiceFailureType

interface OtpVerificationView : AlertPresenter {
    fun showCaptcha(requestType: OtpVerificationPresenter.CaptchaRequestType,phoneNumber: String, captchaResult: CaptchaResult)
    fun showCaptchaError(requestType: OtpVerificationPresenter.CaptchaRequestType,phoneNumber: String,exception: Exception, type: SafetyServiceFailureType)
}
