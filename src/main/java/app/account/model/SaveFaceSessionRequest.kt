package app.account.model

import In.b_2

/**
 * recordId and otpCode default to empty strings, not null.
 */
data class SaveFaceSessionRequest(
    @b_2("recordId") val recordId: String = "",
    @b_2("talbevoJwtToken") val talbevoJwtToken: String? = null,
    @b_2("otpCode") val otpCode: String = ""
)
