package app.captcha

/** The answer of a passed captcha check: the [token] the server verifies with the OTP request. */
data class CaptchaResult(val token: String?)
