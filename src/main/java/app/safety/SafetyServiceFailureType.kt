package app.safety

/** Which safety service failed a captcha check; the phone screens treat a RECAPTCHA failure apart. */
enum class SafetyServiceFailureType {
    RECAPTCHA
}
