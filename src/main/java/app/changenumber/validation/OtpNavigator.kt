/*
 * Navigator that can also open the OTP screen for a given number.
 */
package app.changenumber.validation

import com.app.velvilix.base.BaseNavigator

interface OtpNavigator : BaseNavigator {
    fun navigateToOtp(
        number: String,
    )
}
