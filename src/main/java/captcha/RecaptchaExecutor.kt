package captcha

import app.captcha.CaptchaResult
import com.google.android.gms.recaptcha.RecaptchaResultData

/** Success side of a reCAPTCHA check: hands the token to the request's listener. */
class RecaptchaExecutor(
    private val client: RecaptchaRequest.Client,
    private val listener: RecaptchaListener
) {
    fun invoke(data: RecaptchaResultData) {
        listener.onRecaptchaSuccess(CaptchaResult(data.tokenResult))
    }
}
