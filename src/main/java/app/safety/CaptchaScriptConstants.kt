package app.safety

/**
 * Error codes of the HMS captcha check after which the user may simply try again: the screens
 * then stop the progress instead of asking for the OTP without a captcha token.
 */
object CaptchaScriptConstants {
    val retryableErrorCodes: List<String> = emptyList()
}
