package app.safety

/** The step of the device safety (captcha) check that failed. */
enum class SafetyServiceFailureType {
    /** The reCAPTCHA step. */
    RECAPTCHA
}
