package captcha

import android.app.Activity

/**
 * One reCAPTCHA check: the [client] whose activity runs it and the [listener] that hears its
 * outcome.
 */
class RecaptchaRequest(val client: Client, val listener: RecaptchaListener) {
    /** The screen a check runs on. */
    class Client(val activity: Activity)
}
