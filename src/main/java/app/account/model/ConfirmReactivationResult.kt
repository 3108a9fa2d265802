package app.account.model

import app.auth2.VerifyOtpResult
import In.b_2

/**
 * The success flag is private, so only loginDetails is readable outside.
 */
data class ConfirmReactivationResult(
    @b_2("reActivateAttemptSuccess")
    private val reActivateAttemptSuccess: Boolean?,
    @b_2("loginDetails")
    val loginDetails: VerifyOtpResult?
)
