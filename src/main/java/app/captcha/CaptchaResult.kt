package app.captcha

/**
 * What a solved captcha challenge hands back: the token the OTP request carries; null when the
 * captcha service returned none.
 */
class CaptchaResult(val token: String?)
