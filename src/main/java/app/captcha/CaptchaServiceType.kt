package app.captcha

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** The service that runs the captcha check on this device: Google's (GMS) or Huawei's (HMS). */
enum class CaptchaServiceType {
    GMS,
    HMS
}

/**
 * HMS when Google Play services are missing or invalid on the device (the same test the OTP
 * screen uses to read the SMS through Huawei), GMS otherwise.
 */
fun Context.getVerificationCaptchaServiceType(): CaptchaServiceType {
    val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    return if (status == ConnectionResult.SERVICE_INVALID || status == ConnectionResult.SERVICE_MISSING) {
        CaptchaServiceType.HMS
    } else {
        CaptchaServiceType.GMS
    }
}
