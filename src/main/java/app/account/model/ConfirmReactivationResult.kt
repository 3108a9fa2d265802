/*
 * Reactivation outcome with both fields nullable; the success flag is private, so only
 * loginDetails, a VerifyOtpResult, is readable outside the class.
 */
package app.account.model

import app.auth2.VerifyOtpResult
import com.google.gson.annotations.SerializedName

data class ConfirmReactivationResult(
    @SerializedName("reActivateAttemptSuccess")
    private val reActivateAttemptSuccess: Boolean?,
    @SerializedName("loginDetails")
    val loginDetails: VerifyOtpResult?
)
