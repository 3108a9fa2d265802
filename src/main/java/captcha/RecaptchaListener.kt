package captcha

import app.captcha.CaptchaResult

/** Hears the outcome of a reCAPTCHA check. */
interface RecaptchaListener {
    fun onRecaptchaSuccess(result: CaptchaResult)

    fun onRecaptchaFailure(e: Exception)
}
