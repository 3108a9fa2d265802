package app.account.model

import In.b_2

/**
 * Same shape as GenerateSessionResponseResult: only recordId is non-nullable.
 */
data class InitCreatePinResult(
    @b_2("recordId")
    val recordId: String,
    @b_2("sessionId")
    val sessionId: String?,
    @b_2("verifyType")
    val verifyType: String?
)
