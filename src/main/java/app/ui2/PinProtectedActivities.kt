/*
 * Read-only list of four SDK activity classes grouped as PIN protected, which callers can iterate
 * or test for membership but cannot extend.
 */
package app.ui2

import com.galtero.sdk.ui.authentication.AuthorizeNewDeviceActivity
import com.galtero.sdk.ui.authentication.VerifyPinActivity
import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity

object PinProtectedActivities {
    val activities = listOf(
        VerifyPinActivity::class.java,
        EnterOtpActivity::class.java,
        SetupPaymentPasswordActivity::class.java,
        AuthorizeNewDeviceActivity::class.java,
    )
}
