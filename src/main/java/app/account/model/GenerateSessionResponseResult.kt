package app.account.model

import In.b_2

/**
 * recordId is non-nullable, while sessionId and verifyType may be null.
 */
data class GenerateSessionResponseResult(
    @b_2("recordId")
    val recordId: String,
    @b_2("sessionId")
    val sessionId: String?,
    @b_2("verifyType")
    val verifyType: String?
)
