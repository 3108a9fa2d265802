package captcha

import com.google.android.gms.tasks.OnFailureListener

/** Failure side of a reCAPTCHA check: tells the request's listener. */
class RecaptchaFailureListener(private val listener: RecaptchaListener) : OnFailureListener {
    override fun onFailure(e: Exception) {
        listener.onRecaptchaFailure(e)
    }
}
